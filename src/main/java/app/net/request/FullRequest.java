package app.net.request;

import app.datetime.h_2;

public final class FullRequest extends LabeledRequest {

    public int width;

    public int height;

    public mc.b mode;

    public mc.e_2 options;

    public mc.a_2 result;

    public mc.d_2 callback;

    public FullRequest(int width,
                       int height,
                       mc.b mode,
                       mc.e_2 options,
                       mc.d_2 callback,
                       String label) {
        super(true, label);
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.options = options;
        // result is derived once from mode and options here and is not recomputed if either field
        // changes later.
        this.result = h_2.g(mode, options);
        this.callback = callback;
        new mc.f_2(mode, options);
    }

}
