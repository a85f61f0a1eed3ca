// Stand-in for the Facebook SDK (sign-in and share service, not served here): what a share holds.
package com.facebook.share.model;

public class ShareLinkContent {
    private String quote;

    public String getQuote() {
        return quote;
    }

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setQuote(String quote) {
            content.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return content;
        }
    }
}
