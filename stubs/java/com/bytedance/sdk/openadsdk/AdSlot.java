// Stand-in for the ad service's ad request (plain stand-in: no ads are fetched).
package com.bytedance.sdk.openadsdk;

/** Describes one ad request: the ad placement id and the sizes the app accepts. */
public class AdSlot {

    private String codeId;
    private float expressWidthDp;
    private float expressHeightDp;
    private int imageWidthPx;
    private int imageHeightPx;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidthDp = widthDp;
            slot.expressHeightDp = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            slot.imageWidthPx = widthPx;
            slot.imageHeightPx = heightPx;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
