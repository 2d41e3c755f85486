package app.net.request;

public final class LightFlaggedRequest extends FlaggedRequest {

    public int width;

    public int height;

    public mc.a_2 template;

    public LightFlaggedRequest(int width,
                               int height,
                               mc.a_2 template) {
        super(false);
        this.width = width;
        this.height = height;
        // Stores a new mc.a_2 built from the template argument, not the passed instance.
        this.template = new mc.a_2(template);
    }

}
