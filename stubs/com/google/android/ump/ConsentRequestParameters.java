// Stand-in for the consent SDK's (UMP) ConsentRequestParameters: no network work; a request carries nothing.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
