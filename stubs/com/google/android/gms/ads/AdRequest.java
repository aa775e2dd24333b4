// Stand-in for the Google Mobile Ads SDK's AdRequest, which the registry doesn't serve: an ad
// service is not rebuilt here. It holds nothing; it only lets the app build its requests.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
