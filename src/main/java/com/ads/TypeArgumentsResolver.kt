/*
 * Reads generic type arguments by reflection, either from a class's direct superclass or from one
 * interface it implements directly. The result is an array of Class objects. The array is empty
 * when the supertype is not parameterized.
 */
package com.ads

import java.lang.reflect.ParameterizedType

/**
 * 用于辅助解析继承类或接口的传入参数
 */
class TypeArgumentsResolver {

    companion object {
        /**
         * 寻找父类泛型参数
         * @param clazz 子类
         */
        @JvmStatic
        fun superTypeArguments(clazz: Class<*>): Array<Class<*>> {
            //获得当前类型的带类型泛型的父类，类似 class Test<T,H> ，这里获得的就是Test<T,H>
            return (clazz.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.map { it as Class<*> }
                ?.toTypedArray() ?: emptyArray()
        }

        /**
         * 获取接口的泛型参数
         * @param clazz 实现类(泛型的接口)
         * @param interfaceClass 接口类
         */
        @JvmStatic
        fun interfaceTypeArguments(
            clazz: Class<*>,
            interfaceClass: Class<*>
        ): Array<Class<*>> {
            // This matches the first directly declared generic interface whose raw type is
            // interfaceClass. For example, a class declared A : Foo<String> gives [String]. An
            // argument that is a type variable or a nested generic fails the cast with
            // ClassCastException.
            return (clazz.genericInterfaces.find { (it as? ParameterizedType)?.rawType == interfaceClass } as? ParameterizedType)?.actualTypeArguments?.map { it as Class<*> }
                ?.toTypedArray() ?: emptyArray()
        }
    }
}
