/*
 * Maps each FilterType to a concrete ImageFilter built with the caller's Context. Nine types load
 * their definition from a raw resource stream that is opened here and passed to ResourceFilter.
 * FILTER_12 builds a ProgrammaticFilter with no resource, and everything else gets a BaseFilter.
 */
package li.etc.imagefilter;

import android.content.Context;

import li.etc.imagefilter.filters.BaseFilter;
import li.etc.imagefilter.filters.ProgrammaticFilter;
import li.etc.imagefilter.filters.ResourceFilter;

public final class FilterManager {
    /**
     * Returns a new filter on every call. A null filterType throws NullPointerException at the
     * switch, because switching on an enum dereferences it.
     */
    public static ImageFilter createFilter(FilterType filterType, Context context) {
        switch (filterType) {
            case FILTER_1:
                // openRawResource opens a fresh InputStream on each call, and the ResourceFilter
                // receives it; the stream is not closed here.
                return new ResourceFilter(context, context.getResources().openRawResource(RawResources.filter_1));
            case FILTER_2:
                return new ResourceFilter(context, context.getResources().openRawResource(RawResources.filter_2));
            case FILTER_3:
                return new ResourceFilter(context, context.getResources().openRawResource(RawResources.filter_3));
            case FILTER_4:
                return new ResourceFilter(context, context.getResources().openRawResource(RawResources.filter_4));
            case FILTER_6:
                return new ResourceFilter(context, context.getResources().openRawResource(RawResources.filter_6));
            case FILTER_7:
                return new ResourceFilter(context, context.getResources().openRawResource(RawResources.filter_7));
            case FILTER_9:
                return new ResourceFilter(context, context.getResources().openRawResource(RawResources.filter_9));
            case FILTER_10:
                return new ResourceFilter(context, context.getResources().openRawResource(RawResources.filter_10));
            case FILTER_11:
                return new ResourceFilter(context, context.getResources().openRawResource(RawResources.filter_11));
            case FILTER_12:
                return new ProgrammaticFilter(context);
            // NORMAL lands here, as would any constant added to FilterType without its own case.
            default:
                return new BaseFilter(context);
        }
    }

    public enum FilterType {
        NORMAL,
        FILTER_1,
        FILTER_2,
        FILTER_3,
        FILTER_4,
        FILTER_6,
        FILTER_7,
        FILTER_9,
        FILTER_10,
        FILTER_11,
        FILTER_12
    }
}
