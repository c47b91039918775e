// Stand-in for the Kuaishou ad SDK's KsImage (an image of a native ad); not the real SDK.
package com.kwad.sdk.api;

public class KsImage {

    private final String imageUrl;

    public KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
