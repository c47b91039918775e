/*
 * Builds a presenter lazily, from either a lambda or a class's no-argument constructor, and keeps
 * that one instance. getPresenter reuses the instance, and recreatePresenter replaces it with a
 * new one.
 */
package com.ads

class PresenterHolder<T : Any> {
    private var presenter: T? = null
    private var createPresenter: (() -> T)? = null
    private var presenterClass: Class<T>? = null

    constructor(createPresenter: () -> T) {
        this.createPresenter = createPresenter
    }

    constructor(clazz: Class<T>) {
        this.presenterClass = clazz
    }

    private fun createInstance(): T {
        if (createPresenter != null) {
            return createPresenter!!.invoke()
        } else if (presenterClass != null) {
            // Reflection needs a declared no-argument constructor; without one this throws.
            return presenterClass!!.getDeclaredConstructor().newInstance()
        }
        throw Exception("必须传入lambda或者Class")
    }

    fun getPresenter(): T {
        if (presenter == null) {
            presenter = createInstance()
        }
        return presenter!!
    }

    /**
     * Returns the previous instance, not the new one, and throws if none had been created yet.
     */
    fun recreatePresenter(): T {
        val oldPresenter = presenter
        presenter = createInstance()
        return oldPresenter!!
    }
}
