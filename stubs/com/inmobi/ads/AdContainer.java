// Stand-in for the InMobi SDK (an ad service, not rebuilt here): types and called members only.
package com.inmobi.ads;

public class AdContainer {
    public Object getDataModel() {
        return null;
    }

    public static class EventType {
    }

    public static class RenderingProperties {
        public enum PlacementType { PLACEMENT_TYPE_FULLSCREEN, PLACEMENT_TYPE_INLINE }
    }
}
