/*
 * Maps dimension names to integer resource identifiers in a static-only holder with a private
 * constructor. Values rise strictly in declaration order, and that order follows the text of the
 * names, not the numbers inside them. The button, corner radius, deliver, dp_, image, margin,
 * padding, stroke, text and widget groups sit in separate runs of values, with gaps between most
 * runs. An identifier therefore cannot be derived from a neighbour in another group by arithmetic,
 * and comparing two identifiers says nothing about the dimensions they refer to.
 */
package ph.com.talribex.gomo;

public final class R$dimen {
    /**
     * The button_large_height base name and its _x, _xx and _xxx forms take 2131165292 through
     * 2131165295. The identifier order reflects only where each name falls in text order.
     */
    public static final int button_large_height = 2131165292;
    public static final int button_large_height_x = 2131165293;
    public static final int button_large_height_xx = 2131165294;
    public static final int button_large_height_xxx = 2131165295;
    public static final int button_medium_height = 2131165296;
    public static final int button_mini_height = 2131165297;
    public static final int button_small_height = 2131165298;
    public static final int button_standard_height = 2131165299;
    public static final int button_tiny_height = 2131165300;
    /**
     * Eleven corner_radius_ constants run without gaps from 2131165314 to 2131165324. Within the
     * run, large forms come before medium, mini, slight, small, standard and tiny because the
     * names are sorted as text.
     */
    public static final int corner_radius_large = 2131165314;
    public static final int corner_radius_large_x = 2131165315;
    public static final int corner_radius_large_xx = 2131165316;
    public static final int corner_radius_medium = 2131165317;
    public static final int corner_radius_medium_x = 2131165318;
    public static final int corner_radius_medium_xx = 2131165319;
    public static final int corner_radius_mini = 2131165320;
    public static final int corner_radius_slight = 2131165321;
    public static final int corner_radius_small = 2131165322;
    public static final int corner_radius_standard = 2131165323;
    public static final int corner_radius_tiny = 2131165324;
    public static final int deliver_medium = 2131165327;
    public static final int deliver_mini = 2131165328;
    public static final int deliver_small = 2131165329;
    public static final int deliver_standard = 2131165330;
    /**
     * dp_0_5 is 2131165381 and dp_1 is 2131165382, but dp_10 (2131165383) comes before dp_2
     * (2131165391) because the names sort as text. A larger identifier here does not imply a
     * larger dimension.
     */
    public static final int dp_0_5 = 2131165381;
    public static final int dp_1 = 2131165382;
    public static final int dp_10 = 2131165383;
    public static final int dp_12 = 2131165384;
    public static final int dp_120 = 2131165385;
    public static final int dp_128 = 2131165386;
    public static final int dp_14 = 2131165387;
    public static final int dp_16 = 2131165388;
    public static final int dp_160 = 2131165389;
    public static final int dp_18 = 2131165390;
    public static final int dp_2 = 2131165391;
    public static final int dp_20 = 2131165392;
    public static final int dp_200 = 2131165393;
    public static final int dp_22 = 2131165394;
    public static final int dp_24 = 2131165395;
    public static final int dp_240 = 2131165396;
    public static final int dp_26 = 2131165397;
    public static final int dp_28 = 2131165398;
    public static final int dp_3 = 2131165399;
    public static final int dp_32 = 2131165400;
    public static final int dp_320 = 2131165401;
    public static final int dp_36 = 2131165402;
    public static final int dp_4 = 2131165403;
    public static final int dp_42 = 2131165404;
    public static final int dp_48 = 2131165405;
    public static final int dp_56 = 2131165406;
    public static final int dp_6 = 2131165407;
    public static final int dp_64 = 2131165408;
    public static final int dp_72 = 2131165409;
    public static final int dp_8 = 2131165410;
    public static final int dp_80 = 2131165411;
    public static final int dp_88 = 2131165412;
    public static final int dp_96 = 2131165413;
    /**
     * The eight image_large_size names take the unbroken run 2131165425 to 2131165432, followed
     * directly by the medium, mini, small, standard and tiny forms up to 2131165437.
     */
    public static final int image_large_size = 2131165425;
    public static final int image_large_size_x = 2131165426;
    public static final int image_large_size_xx = 2131165427;
    public static final int image_large_size_xxx = 2131165428;
    public static final int image_large_size_xxxx = 2131165429;
    public static final int image_large_size_xxxxx = 2131165430;
    public static final int image_large_size_xxxxxx = 2131165431;
    public static final int image_large_size_xxxxxxx = 2131165432;
    public static final int image_medium_size = 2131165433;
    public static final int image_mini_size = 2131165434;
    public static final int image_small_size = 2131165435;
    public static final int image_standard_size = 2131165436;
    public static final int image_tiny_size = 2131165437;
    /**
     * line_extra stands alone at 2131165445, with no other constant in this class sharing its run
     * of values.
     */
    public static final int line_extra = 2131165445;
    /**
     * The fourteen margin_ constants occupy 2131165606 through 2131165619 with no gaps. Suffix
     * forms are sorted as text, so margin_medium follows the whole margin_large series.
     */
    public static final int margin_large = 2131165606;
    public static final int margin_large_x = 2131165607;
    public static final int margin_large_xx = 2131165608;
    public static final int margin_large_xxxx = 2131165609;
    public static final int margin_large_xxxxx = 2131165610;
    public static final int margin_large_xxxxxx = 2131165611;
    public static final int margin_medium = 2131165612;
    public static final int margin_medium_x = 2131165613;
    public static final int margin_medium_xx = 2131165614;
    public static final int margin_mini = 2131165615;
    public static final int margin_slight = 2131165616;
    public static final int margin_small = 2131165617;
    public static final int margin_standard = 2131165618;
    public static final int margin_tiny = 2131165619;
    /**
     * The eleven padding_ constants form one run, 2131165867 to 2131165877, in the same name order
     * as the margin_ run.
     */
    public static final int padding_large = 2131165867;
    public static final int padding_large_x = 2131165868;
    public static final int padding_large_xx = 2131165869;
    public static final int padding_medium = 2131165870;
    public static final int padding_medium_x = 2131165871;
    public static final int padding_medium_xx = 2131165872;
    public static final int padding_mini = 2131165873;
    public static final int padding_slight = 2131165874;
    public static final int padding_small = 2131165875;
    public static final int padding_standard = 2131165876;
    public static final int padding_tiny = 2131165877;
    public static final int stroke_medium = 2131165897;
    public static final int stroke_mini = 2131165898;
    public static final int stroke_small = 2131165899;
    public static final int stroke_standard = 2131165900;
    /**
     * text_h0 through text_h8 take nine consecutive values, 2131165918 to 2131165926. Here the
     * single-digit suffixes make text order and numeric order agree.
     */
    public static final int text_h0 = 2131165918;
    public static final int text_h1 = 2131165919;
    public static final int text_h2 = 2131165920;
    public static final int text_h3 = 2131165921;
    public static final int text_h4 = 2131165922;
    public static final int text_h5 = 2131165923;
    public static final int text_h6 = 2131165924;
    public static final int text_h7 = 2131165925;
    public static final int text_h8 = 2131165926;
    /**
     * Height and width series for each widget size are grouped by size name. For example,
     * widget_medium_height is 2131165946 and widget_medium_width is 2131165947, so the two axes of
     * one size sit next to each other.
     */
    public static final int widget_large_height = 2131165935;
    public static final int widget_large_height_x = 2131165936;
    public static final int widget_large_height_xx = 2131165937;
    public static final int widget_large_height_xxx = 2131165938;
    public static final int widget_large_height_xxxx = 2131165939;
    public static final int widget_large_height_xxxxx = 2131165940;
    public static final int widget_large_height_xxxxxx = 2131165941;
    public static final int widget_large_width = 2131165942;
    public static final int widget_large_width_x = 2131165943;
    public static final int widget_large_width_xx = 2131165944;
    public static final int widget_large_width_xxx = 2131165945;
    public static final int widget_medium_height = 2131165946;
    public static final int widget_medium_width = 2131165947;
    public static final int widget_mini_height = 2131165948;
    public static final int widget_mini_width = 2131165949;
    public static final int widget_small_height = 2131165950;
    public static final int widget_small_width = 2131165951;
    public static final int widget_standard_height = 2131165952;
    public static final int widget_standard_width = 2131165953;
    public static final int widget_tiny_height = 2131165954;
    public static final int widget_tiny_width = 2131165955;
    private R$dimen() {}
}
