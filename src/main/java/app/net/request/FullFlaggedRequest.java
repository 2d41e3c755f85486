package app.net.request;

import app.datetime.h_2;

public final class FullFlaggedRequest extends FlaggedRequest {

    public int width;

    public int height;

    public mc.b mode;

    public mc.e_2 options;

    public mc.a_2 result;

    public mc.d_2 callback;

    public mc.d_2 fallback;

    /**
     * Unlike FullRequest, this takes result from the caller instead of deriving it from mode and
     * options, and adds a fallback alongside callback.
     */
    public FullFlaggedRequest(int width,
                              int height,
                              mc.b mode,
                              mc.e_2 options,
                              mc.d_2 callback,
                              mc.d_2 fallback,
                              mc.a_2 result) {
        super(true);
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.options = options;
        this.result = result;
        this.callback = callback;
        this.fallback = fallback;
        h_2.g(mode, options);
        new mc.f_2(mode, options);
    }

}
