/*
 * Holds the static tables a photo collage editor shares: key strings, drawable ids for layout
 * templates and their icons, filter names, drawing modes, collage type codes and, for each layout,
 * the polygon of every cell plus a point for each cell's add button. A layout is named by its
 * template's drawable id. Each lookup method finds that id in a template array, or in a switch
 * that follows array_regular_shapes, and returns the entry at the same index of a geometry table,
 * or null for an unknown id. The static initializer builds the geometry when the class loads, and
 * every table is a public, mutable array shared by all callers.
 */
package com.norvetro.path.beans;

import android.graphics.Color;
import android.os.Environment;

import com.norvetro.magic.R;
import com.norvetro.freeform.beans.CategoryItem;
import com.norvetro.freeform.beans.SubCategoryItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Constant {
    /**
     * These keys matter only through their string values. Renaming a constant changes nothing at
     * runtime, but editing a value means any writer and reader that still use the old text no
     * longer meet under the same key.
     */
    public static final String EXTRA_ORIGINAL_IMAGE_PATH = "original_image_path";
    public static final String EXTRA_INPUT_PATH = "inputpath";
    public static final String EXTRA_OUTPUT = "savepath";
    public static final String EXTRA_OUT_BITMAP_CHANGED = "bitmapchanged";
    /**
     * Declared without an initializer, so it is null until some code assigns it. Unlike
     * array_regular_icons and array_regular_template, which start as zero-length arrays, reading
     * its length before that assignment throws NullPointerException.
     */
    public static Integer[] array_free_grids_shapes;
    /**
     * Index i holds shapetemplate_(i+1), the layout at PATH_ARRAY_SHAPE_GRID[i]; the irregular pair
     * below does the same for PATH_ARRAY_FRAME_IRREGULAR. The "new int[0]" and "new Integer[0]"
     * fields here start as empty arrays, so loops over them run zero times until replaced.
     */
    public static int[] array_gride_shapes = {R.drawable.shapetemplate_1, R.drawable.shapetemplate_2, R.drawable.shapetemplate_3, R.drawable.shapetemplate_4, R.drawable.shapetemplate_5, R.drawable.shapetemplate_6, R.drawable.shapetemplate_7, R.drawable.shapetemplate_8, R.drawable.shapetemplate_9, R.drawable.shapetemplate_10, R.drawable.shapetemplate_11, R.drawable.shapetemplate_12, R.drawable.shapetemplate_13, R.drawable.shapetemplate_14, R.drawable.shapetemplate_15, R.drawable.shapetemplate_16, R.drawable.shapetemplate_17, R.drawable.shapetemplate_18, R.drawable.shapetemplate_19, R.drawable.shapetemplate_20, R.drawable.shapetemplate_21, R.drawable.shapetemplate_22, R.drawable.shapetemplate_23, R.drawable.shapetemplate_24, R.drawable.shapetemplate_25, R.drawable.shapetemplate_26, R.drawable.shapetemplate_27, R.drawable.shapetemplate_28, R.drawable.shapetemplate_29, R.drawable.shapetemplate_30, R.drawable.shapetemplate_31, R.drawable.shapetemplate_32, R.drawable.shapetemplate_33, R.drawable.shapetemplate_34, R.drawable.shapetemplate_35, R.drawable.shapetemplate_36, R.drawable.shapetemplate_37, R.drawable.shapetemplate_38, R.drawable.shapetemplate_39, R.drawable.shapetemplate_40, R.drawable.shapetemplate_41, R.drawable.shapetemplate_42, R.drawable.shapetemplate_43, R.drawable.shapetemplate_44, R.drawable.shapetemplate_45, R.drawable.shapetemplate_46, R.drawable.shapetemplate_47, R.drawable.shapetemplate_48};
    /**
     * Forty-eight boxed icon ids, one per entry of array_gride_shapes and in the same order, so
     * array_grid_icon[i] is the icon of shapetemplate_(i+1). getIcons hands this array out for
     * type 339. Integer.valueOf boxing yields an Integer[], which can go wherever an object array
     * is required.
     */
    public static Integer[] array_grid_icon = {Integer.valueOf(R.drawable.shapestyle_1), Integer.valueOf(R.drawable.shapestyle_2), Integer.valueOf(R.drawable.shapestyle_3), Integer.valueOf(R.drawable.shapestyle_4), Integer.valueOf(R.drawable.shapestyle_5), Integer.valueOf(R.drawable.shapestyle_6), Integer.valueOf(R.drawable.shapestyle_7), Integer.valueOf(R.drawable.shapestyle_8), Integer.valueOf(R.drawable.shapestyle_9), Integer.valueOf(R.drawable.shapestyle_10), Integer.valueOf(R.drawable.shapestyle_11), Integer.valueOf(R.drawable.shapestyle_12), Integer.valueOf(R.drawable.shapestyle_13), Integer.valueOf(R.drawable.shapestyle_14), Integer.valueOf(R.drawable.shapestyle_15), Integer.valueOf(R.drawable.shapestyle_16), Integer.valueOf(R.drawable.shapestyle_17), Integer.valueOf(R.drawable.shapestyle_18), Integer.valueOf(R.drawable.shapestyle_19), Integer.valueOf(R.drawable.shapestyle_20), Integer.valueOf(R.drawable.shapestyle_21), Integer.valueOf(R.drawable.shapestyle_22), Integer.valueOf(R.drawable.shapestyle_23), Integer.valueOf(R.drawable.shapestyle_24), Integer.valueOf(R.drawable.shapestyle_25), Integer.valueOf(R.drawable.shapestyle_26), Integer.valueOf(R.drawable.shapestyle_27), Integer.valueOf(R.drawable.shapestyle_28), Integer.valueOf(R.drawable.shapestyle_29), Integer.valueOf(R.drawable.shapestyle_30), Integer.valueOf(R.drawable.shapestyle_31), Integer.valueOf(R.drawable.shapestyle_32), Integer.valueOf(R.drawable.shapestyle_33), Integer.valueOf(R.drawable.shapestyle_34), Integer.valueOf(R.drawable.shapestyle_35), Integer.valueOf(R.drawable.shapestyle_36), Integer.valueOf(R.drawable.shapestyle_37), Integer.valueOf(R.drawable.shapestyle_38), Integer.valueOf(R.drawable.shapestyle_39), Integer.valueOf(R.drawable.shapestyle_40), Integer.valueOf(R.drawable.shapestyle_41), Integer.valueOf(R.drawable.shapestyle_42), Integer.valueOf(R.drawable.shapestyle_43), Integer.valueOf(R.drawable.shapestyle_44), Integer.valueOf(R.drawable.shapestyle_45), Integer.valueOf(R.drawable.shapestyle_46), Integer.valueOf(R.drawable.shapestyle_47), Integer.valueOf(R.drawable.shapestyle_48)};
    /**
     * Thirty-two icons, with position i matching array_irregular_shapes[i]. getIcons returns this
     * array for type 449, so it must keep the same length and order as the template array.
     */
    public static Integer[] array_irregular_icon = {Integer.valueOf(R.drawable.irregularstyle_1), Integer.valueOf(R.drawable.irregularstyle_2), Integer.valueOf(R.drawable.irregularstyle_3), Integer.valueOf(R.drawable.irregularstyle_4), Integer.valueOf(R.drawable.irregularstyle_5), Integer.valueOf(R.drawable.irregularstyle_6), Integer.valueOf(R.drawable.irregularstyle_7), Integer.valueOf(R.drawable.irregularstyle_8), Integer.valueOf(R.drawable.irregularstyle_9), Integer.valueOf(R.drawable.irregularstyle_10), Integer.valueOf(R.drawable.irregularstyle_11), Integer.valueOf(R.drawable.irregularstyle_12), Integer.valueOf(R.drawable.irregularstyle_13), Integer.valueOf(R.drawable.irregularstyle_14), Integer.valueOf(R.drawable.irregularstyle_15), Integer.valueOf(R.drawable.irregularstyle_16), Integer.valueOf(R.drawable.irregularstyle_17), Integer.valueOf(R.drawable.irregularstyle_18), Integer.valueOf(R.drawable.irregularstyle_19), Integer.valueOf(R.drawable.irregularstyle_20), Integer.valueOf(R.drawable.irregularstyle_21), Integer.valueOf(R.drawable.irregularstyle_22), Integer.valueOf(R.drawable.irregularstyle_23), Integer.valueOf(R.drawable.irregularstyle_24), Integer.valueOf(R.drawable.irregularstyle_25), Integer.valueOf(R.drawable.irregularstyle_26), Integer.valueOf(R.drawable.irregularstyle_27), Integer.valueOf(R.drawable.irregularstyle_28), Integer.valueOf(R.drawable.irregularstyle_29), Integer.valueOf(R.drawable.irregularstyle_30), Integer.valueOf(R.drawable.irregularstyle_31), Integer.valueOf(R.drawable.irregularstyle_32)};
    /**
     * getIrrgularPathForLayout and getIrrgularAddForLayout search these 32 ids and use the
     * position found to index PATH_ARRAY_FRAME_IRREGULAR and ARRAY_IRREGULAR_ADD_BUTTON. A new
     * template must therefore go at the same position in this array, both tables and
     * array_irregular_icon. Example: irregulartemplate_2 sits at index 1, which selects a
     * three-cell layout with three add-button points.
     */
    public static int[] array_irregular_shapes = {R.drawable.irregulartemplate_1, R.drawable.irregulartemplate_2, R.drawable.irregulartemplate_3, R.drawable.irregulartemplate_4, R.drawable.irregulartemplate_5, R.drawable.irregulartemplate_6, R.drawable.irregulartemplate_7, R.drawable.irregulartemplate_8, R.drawable.irregulartemplate_9, R.drawable.irregulartemplate_10, R.drawable.irregulartemplate_11, R.drawable.irregulartemplate_12, R.drawable.irregulartemplate_13, R.drawable.irregulartemplate_14, R.drawable.irregulartemplate_15, R.drawable.irregulartemplate_16, R.drawable.irregulartemplate_17, R.drawable.irregulartemplate_18, R.drawable.irregulartemplate_19, R.drawable.irregulartemplate_20, R.drawable.irregulartemplate_21, R.drawable.irregulartemplate_22, R.drawable.irregulartemplate_23, R.drawable.irregulartemplate_24, R.drawable.irregulartemplate_25, R.drawable.irregulartemplate_26, R.drawable.irregulartemplate_27, R.drawable.irregulartemplate_28, R.drawable.irregulartemplate_29, R.drawable.irregulartemplate_30, R.drawable.irregulartemplate_31, R.drawable.irregulartemplate_32};
    /**
     * Thirty-one icons for the regular family, where index k-1 belongs to gridtemplate_k. getIcons
     * returns this array for TYPE_REGULAR.
     */
    public static Integer[] array_regular_icon_shape = {Integer.valueOf(R.drawable.gridstyle_1), Integer.valueOf(R.drawable.gridstyle_2), Integer.valueOf(R.drawable.gridstyle_3), Integer.valueOf(R.drawable.gridstyle_4), Integer.valueOf(R.drawable.gridstyle_5), Integer.valueOf(R.drawable.gridstyle_6), Integer.valueOf(R.drawable.gridstyle_7), Integer.valueOf(R.drawable.gridstyle_8), Integer.valueOf(R.drawable.gridstyle_9), Integer.valueOf(R.drawable.gridstyle_10), Integer.valueOf(R.drawable.gridstyle_11), Integer.valueOf(R.drawable.gridstyle_12), Integer.valueOf(R.drawable.gridstyle_13), Integer.valueOf(R.drawable.gridstyle_14), Integer.valueOf(R.drawable.gridstyle_15), Integer.valueOf(R.drawable.gridstyle_16), Integer.valueOf(R.drawable.gridstyle_17), Integer.valueOf(R.drawable.gridstyle_18), Integer.valueOf(R.drawable.gridstyle_19), Integer.valueOf(R.drawable.gridstyle_20), Integer.valueOf(R.drawable.gridstyle_21), Integer.valueOf(R.drawable.gridstyle_22), Integer.valueOf(R.drawable.gridstyle_23), Integer.valueOf(R.drawable.gridstyle_24), Integer.valueOf(R.drawable.gridstyle_25), Integer.valueOf(R.drawable.gridstyle_26), Integer.valueOf(R.drawable.gridstyle_27), Integer.valueOf(R.drawable.gridstyle_28), Integer.valueOf(R.drawable.gridstyle_29), Integer.valueOf(R.drawable.gridstyle_30), Integer.valueOf(R.drawable.gridstyle_31)};
    /**
     * No method in this class reads this array or array_regular_template. The regular family is
     * served by array_regular_icon_shape and array_regular_shapes instead.
     */
    public static Integer[] array_regular_icons = new Integer[0];
    public static int[] array_regular_template = new int[0];
    /**
     * Thirty-one ids, gridtemplate_1 through gridtemplate_31 in order; getTemplates returns them
     * for TYPE_REGULAR. The regular lookups do not search this array. Their switches hard-code the
     * same pairing, gridtemplate_k to index k-1 of PATH_ARRAY_FRAME_REGULAR and
     * ARRAY_REGULAR_ADD_BUTTON. A new regular template therefore needs an entry here and a new
     * case in both switches.
     */
    public static int[] array_regular_shapes = {R.drawable.gridtemplate_1, R.drawable.gridtemplate_2, R.drawable.gridtemplate_3, R.drawable.gridtemplate_4, R.drawable.gridtemplate_5, R.drawable.gridtemplate_6, R.drawable.gridtemplate_7, R.drawable.gridtemplate_8, R.drawable.gridtemplate_9, R.drawable.gridtemplate_10, R.drawable.gridtemplate_11, R.drawable.gridtemplate_12, R.drawable.gridtemplate_13, R.drawable.gridtemplate_14, R.drawable.gridtemplate_15, R.drawable.gridtemplate_16, R.drawable.gridtemplate_17, R.drawable.gridtemplate_18, R.drawable.gridtemplate_19, R.drawable.gridtemplate_20, R.drawable.gridtemplate_21, R.drawable.gridtemplate_22, R.drawable.gridtemplate_23, R.drawable.gridtemplate_24, R.drawable.gridtemplate_25, R.drawable.gridtemplate_26, R.drawable.gridtemplate_27, R.drawable.gridtemplate_28, R.drawable.gridtemplate_29, R.drawable.gridtemplate_30, R.drawable.gridtemplate_31};
    /**
     * Starting brush size. It lies inside the range capped by MAX_BRUSH_SIZE, which is 50.
     */
    public static final int DEFAULT_BRUSH_SIZE = 10;
    /**
     * Color.GREEN is the opaque ARGB int 0xFF00FF00.
     */
    public static final int DEFAULT_DRAW_COLOR = Color.GREEN;
    /**
     * Sixty-eight names in the same order and spelling as filtersList, so effects_names1[i] equals
     * filtersList[i].name() and FILTERS.valueOf(effects_names1[i]) returns filtersList[i]. For
     * example, index 6 is "Gama", paired with FILTERS.Gama. Adding or removing a name here without
     * the same change in filtersList and the enum shifts every later pairing by one.
     */
    public static final String[] effects_names1 = {"Original", "Sepia", "Saturate", "Contrast", "Sharpen", "Blur", "Gama", "Posterize", "Invert", "Alpha", "Brighten", "BoostRed", "Adjust", "Slumber", "Perpeta", "Greenish", "Expose", "EarlyBird", "Lomo", "Bluegreen", "Sepia2", "Pop1", "Pop2", "RedScale", "Anna1", "Anna2", "EarlyBird2", "Gray", "Toster", "DXeffect1", "DXeffect2", "DXeffect3", "DXeffect4", "DXeffect5", "DXeffect6", "DXeffect7", "DXeffect8", "DXeffect9", "DXeffect10", "DXeffect11", "DXeffect12", "DXeffect13", "DXeffect14", "DXeffect15", "DXeffect16", "DXeffect17", "DXeffect18", "DXeffect19", "DXeffect20", "DXeffect21", "DXeffect22", "DXeffect23", "DXeffect24", "DXeffect25", "DXeffect26", "DXeffect27", "DXeffect28", "DXeffect29", "DXeffect30", "DXeffect31", "DXeffect32", "DXeffect33", "DXeffect34", "DXeffect35", "DXeffect36", "DXeffect37", "DXeffect38", "DXeffect39"};
    /**
     * Null until assigned. Nothing in this class sets it, and the same holds for
     * effects_resources, mirror_effects_resources and mirror_effects_names.
     */
    public static String[] effects_names;
    /**
     * Built once at class load from the public DCIM folder plus "Effects", giving a path that ends
     * in ".../DCIM/Effects". Unlike TEMP it has no trailing separator, so a file name needs
     * File.separator in front of it. This line only forms the string; it does not create the
     * directory.
     */
    public static final String EFFECTS = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Effects");
    public static int[] effects_resources;
    /**
     * Upper bound for brush size, five times DEFAULT_BRUSH_SIZE.
     */
    public static final int MAX_BRUSH_SIZE = 50;
    public static int[] mirror_effects_resources;
    public static String[] mirror_effects_names;
    /**
     * All 68 FILTERS constants in declaration order, so filtersList[i] has ordinal i and matches
     * FILTERS.values() element for element. Being final fixes only the array reference; its
     * elements can still be overwritten.
     */
    public static final FILTERS[] filtersList = {FILTERS.Original, FILTERS.Sepia, FILTERS.Saturate, FILTERS.Contrast, FILTERS.Sharpen, FILTERS.Blur, FILTERS.Gama, FILTERS.Posterize, FILTERS.Invert, FILTERS.Alpha, FILTERS.Brighten, FILTERS.BoostRed, FILTERS.Adjust, FILTERS.Slumber, FILTERS.Perpeta, FILTERS.Greenish, FILTERS.Expose, FILTERS.EarlyBird, FILTERS.Lomo, FILTERS.Bluegreen, FILTERS.Sepia2, FILTERS.Pop1, FILTERS.Pop2, FILTERS.RedScale, FILTERS.Anna1, FILTERS.Anna2, FILTERS.EarlyBird2, FILTERS.Gray, FILTERS.Toster, FILTERS.DXeffect1, FILTERS.DXeffect2, FILTERS.DXeffect3, FILTERS.DXeffect4, FILTERS.DXeffect5, FILTERS.DXeffect6, FILTERS.DXeffect7, FILTERS.DXeffect8, FILTERS.DXeffect9, FILTERS.DXeffect10, FILTERS.DXeffect11, FILTERS.DXeffect12, FILTERS.DXeffect13, FILTERS.DXeffect14, FILTERS.DXeffect15, FILTERS.DXeffect16, FILTERS.DXeffect17, FILTERS.DXeffect18, FILTERS.DXeffect19, FILTERS.DXeffect20, FILTERS.DXeffect21, FILTERS.DXeffect22, FILTERS.DXeffect23, FILTERS.DXeffect24, FILTERS.DXeffect25, FILTERS.DXeffect26, FILTERS.DXeffect27, FILTERS.DXeffect28, FILTERS.DXeffect29, FILTERS.DXeffect30, FILTERS.DXeffect31, FILTERS.DXeffect32, FILTERS.DXeffect33, FILTERS.DXeffect34, FILTERS.DXeffect35, FILTERS.DXeffect36, FILTERS.DXeffect37, FILTERS.DXeffect38, FILTERS.DXeffect39};
    /**
     * The mode codes are 1, 2, 3, 4 and 6, with 5 unused. Because they are distinct ints, they can
     * serve as switch cases or as a stored state value.
     */
    public static final int MODE_BLUR = 1;
    public static final int MODE_COLOR = 2;
    public static final int MODE_DRAW = 3;
    public static final int MODE_NOMAR = 6;
    public static final int MODE_TEXT = 4;
    /**
     * Starts empty and stays loaded with the class, so anything added stays visible to every later
     * reader. ArrayList does no locking of its own.
     */
    public static ArrayList<CategoryItem> mStickerCategoryList = new ArrayList<>();
    /**
     * Each element maps a string key to a list of sub-category items. The outer list starts empty,
     * and nothing in this class fills it.
     */
    public static ArrayList<HashMap<String, ArrayList<SubCategoryItem>>> subCategoryValue = new ArrayList<>();
    /**
     * Twenty-eight texture ids: texture_01 to texture_08 take indices 0 to 7, then texture_1 to
     * texture_20 take indices 8 to 27. Index 8 is therefore texture_1, not a ninth zero-padded
     * name.
     */
    public static int[] textures_resources = {R.drawable.texture_01, R.drawable.texture_02, R.drawable.texture_03, R.drawable.texture_04, R.drawable.texture_05, R.drawable.texture_06, R.drawable.texture_07, R.drawable.texture_08, R.drawable.texture_1, R.drawable.texture_2, R.drawable.texture_3, R.drawable.texture_4, R.drawable.texture_5, R.drawable.texture_6, R.drawable.texture_7, R.drawable.texture_8, R.drawable.texture_9, R.drawable.texture_10, R.drawable.texture_11, R.drawable.texture_12, R.drawable.texture_13, R.drawable.texture_14, R.drawable.texture_15, R.drawable.texture_16, R.drawable.texture_17, R.drawable.texture_18, R.drawable.texture_19, R.drawable.texture_20};
    /**
     * Computed once at class load, and it ends with a separator, so a file name can be appended
     * directly: TEMP + "a.jpg" gives ".../rennero/collagephoto/cache/a.jpg".
     */
    public static final String TEMP = (Environment.getExternalStorageDirectory() + File.separator + "rennero" + File.separator + "collagephoto" + File.separator + "cache" + File.separator);
    /**
     * The collage type codes are 101 regular, 102 irregular, 103 shape, 105 free grids and 106
     * circular grids; 104 is not assigned. The values are distinct, so any of them can label a
     * switch case.
     */
    public static final int TYPE_CIRCULAR_GRIDS = 106;
    public static final int TYPE_FREE_GRIDS = 105;
    public static final int TYPE_IRREGULAR = 102;
    public static final int TYPE_REGULAR = 101;
    public static final int TYPE_SHAPE = 103;

    /**
     * Sixty-eight constants whose declaration order filtersList and effects_names1 follow.
     * ordinal() counts from the first constant at 0, so inserting a constant in the middle shifts
     * the ordinal of every constant after it.
     */
    public enum FILTERS {
        /**
         * Ordinal 0, and the first entry of both filtersList and effects_names1.
         */
        Original,
        Sepia,
        Saturate,
        Contrast,
        Sharpen,
        Blur,
        Gama,
        Posterize,
        Invert,
        Alpha,
        Brighten,
        BoostRed,
        Adjust,
        Slumber,
        Perpeta,
        Greenish,
        Expose,
        EarlyBird,
        Lomo,
        Bluegreen,
        Sepia2,
        Pop1,
        Pop2,
        RedScale,
        Anna1,
        Anna2,
        EarlyBird2,
        Gray,
        Toster,
        /**
         * Ordinal 29: the 29 named filters before it take indices 0 to 28, so DXeffect1 is
         * filtersList[29] and effects_names1[29], and DXeffect39 ends the list at 67.
         */
        DXeffect1,
        DXeffect2,
        DXeffect3,
        DXeffect4,
        DXeffect5,
        DXeffect6,
        DXeffect7,
        DXeffect8,
        DXeffect9,
        DXeffect10,
        DXeffect11,
        DXeffect12,
        DXeffect13,
        DXeffect14,
        DXeffect15,
        DXeffect16,
        DXeffect17,
        DXeffect18,
        DXeffect19,
        DXeffect20,
        DXeffect21,
        DXeffect22,
        DXeffect23,
        DXeffect24,
        DXeffect25,
        DXeffect26,
        DXeffect27,
        DXeffect28,
        DXeffect29,
        DXeffect30,
        DXeffect31,
        DXeffect32,
        DXeffect33,
        DXeffect34,
        DXeffect35,
        DXeffect36,
        DXeffect37,
        DXeffect38,
        /**
         * The last constant, ordinal 67. The arrays built from this list therefore have length 68.
         */
        DXeffect39
    }

    /**
     * Starts at 0 and is set to 480 by the static initializer, which runs after this declaration.
     * Any read made once the class has loaded therefore sees 480, not 0.
     */
    public static int BASE_HEIGHT = 0;
    /**
     * Same sequence as BASE_HEIGHT: 0 from the declaration, then 480 from the static initializer.
     */
    public static int BASE_WIDTH = 0;
    /**
     * Declared null and filled by the static initializer. Java runs static field initializers and
     * static blocks in source order, so this null is applied first and the later assignment wins.
     * Moving the declaration below the static block would reset the filled table to null.
     */
    public static float[][][] ARRAY_IRREGULAR_ADD_BUTTON = null;
    /**
     * The static initializer fills it with 48 rows, one per shape template in array_gride_shapes
     * order. Each row holds one four-float point per cell.
     */
    public static float[][][] ARRAY_SHAPE_ADD_BUTTON = null;
    /**
     * Package-private. Nothing in this class assigns it, so it stays null here.
     */
    static float[][][] ARRAY_RECT_ADD_BUTTON = null;
    /**
     * Its default is null, and the static initializer sets it to null again explicitly.
     */
    static float[][][] ARRAY_SVG_ADD_BUTTON;
    /**
     * Indexed as [layout][cell][point][axis]: one polygon per cell, with each point an {x, y} pair
     * inside a 600 by 600 square. It holds 31 layouts in gridtemplate order. All but the first
     * keep roughly an 8-unit margin from the edges; the first runs from 0 to 600.
     */
    public static float[][][][] PATH_ARRAY_FRAME_REGULAR = null;
    /**
     * Thirty-two layouts in array_irregular_shapes order, each with 2 to 6 cells, using the same
     * [layout][cell][point][axis] shape as the regular table.
     */
    public static float[][][][] PATH_ARRAY_FRAME_IRREGULAR = null;
    /**
     * frame2 through frame6 are package-private and never assigned in this class, so they stay
     * null here.
     */
    static float[][][] frame2;
    static float[][][] frame3;
    static float[][][] frame4;
    static float[][][] frame5;
    static float[][][] frame6;
    /**
     * Forty-eight layouts in array_gride_shapes order. The first 28 have 3 to 6 cells each. The
     * last 20 each hold a single cell covering the full square from (0, 0) to (600, 600).
     */
    public static float[][][][] PATH_ARRAY_SHAPE_GRID = null;
    /**
     * Never assigned in this class, so it stays null here.
     */
    public static int[][][] ADD_BUTTON = null;
    /**
     * Thirty-one rows, one per regular layout in gridtemplate order. Each row holds one point per
     * cell, in the same order as that layout's polygons.
     */
    public static float[][][] ARRAY_REGULAR_ADD_BUTTON = null;
    /**
     * PATH_ARRAY_GRID and PATH_ARRAY_FRAME are never assigned in this class and stay null here.
     */
    public static float[][][][] PATH_ARRAY_GRID = null;
    public static int[][][] PATH_ARRAY_FRAME = null;

    static {
        // This explicit null equals the default. The block then sets the base size and builds the
        // four polygon and add-button tables. Class initialization completes before a static
        // method of the class runs from outside, so every lookup below sees the filled tables.
        ARRAY_SVG_ADD_BUTTON = null;
        // The base size is 480 by 480. The tables built below use a 600 by 600 space instead,
        // where the full-cell square runs from 0 to 600. A point read from a table is therefore
        // not measured in BASE_WIDTH units.
        BASE_WIDTH = 480;
        // Width and height are equal, giving a square base to match the square layout space.
        BASE_HEIGHT = 480;

        // Cell outlines (polygon points) per irregular layout
        PATH_ARRAY_FRAME_IRREGULAR = new float[][][][]{
                {
                        {{3f, 3f}, {260f, 4f}, {369f, 104f}, {248f, 212f}, {368f, 300f}, {248f, 389f}, {368f, 495f}, {258f, 596f}, {2f, 596f}},
                        {{260f, 4f}, {369f, 104f}, {248f, 212f}, {368f, 300f}, {248f, 389f}, {368f, 495f}, {258f, 596f}, {596f, 596f}, {596f, 2f}}
                },
                {
                        {{3f, 4f}, {300f, 3f}, {300f, 300f}, {3f, 596f}},
                        {{299f, 3f}, {596f, 3f}, {597f, 597f}, {300f, 300f}},
                        {{4f, 596f}, {300f, 300f}, {597f, 597f}}
                },
                {
                        {{4f, 4f}, {455f, 4f}, {320f, 272f}, {3f, 375f}},
                        {{455f, 4f}, {596f, 2f}, {597f, 597f}, {425f, 597f}, {320f, 272f}},
                        {{3f, 375f}, {320f, 272f}, {425f, 597f}, {3f, 597f}}
                },
                {
                        {{3f, 3f}, {597f, 3f}, {3f, 597f}},
                        {{3f, 597f}, {300f, 300f}, {597f, 597f}},
                        {{597f, 3f}, {597f, 597f}, {300f, 300f}}
                },
                {
                        {{12f, 10f}, {589f, 10f}, {588f, 264f}, {11f, 109f}},
                        {{11f, 109f}, {588f, 264f}, {587f, 490f}, {11f, 352f}},
                        {{11f, 352f}, {587f, 490f}, {588f, 588f}, {9f, 588f}}
                },
                {
                        {{14f, 9f}, {586f, 10f}, {585f, 104f}, {281f, 345f}, {159f, 246f}, {14f, 360f}},
                        {{14f, 360f}, {159f, 246f}, {281f, 345f}, {402f, 443f}, {221f, 588f}, {12f, 589f}},
                        {{585f, 103f}, {281f, 344f}, {402f, 442f}, {223f, 587f}, {586f, 588f}}
                },
                {
                        {{26f, 11f}, {572f, 11f}, {299f, 282f}},
                        {{10f, 11f}, {11f, 588f}, {298f, 591f}, {300f, 281f}, {28f, 11f}},
                        {{572f, 10f}, {300f, 280f}, {300f, 589f}, {589f, 589f}, {590f, 10f}}
                },
                {
                        {{11f, 11f}, {9f, 588f}, {122f, 587f}, {242f, 298f}, {120f, 9f}},
                        {{120f, 9f}, {242f, 298f}, {122f, 587f}, {331f, 587f}, {450f, 297f}, {330f, 11f}},
                        {{330f, 11f}, {450f, 297f}, {331f, 587f}, {587f, 589f}, {588f, 10f}}
                },
                {
                        {{12f, 10f}, {589f, 11f}, {588f, 279f}, {301f, 114f}, {11f, 275f}},
                        {{11f, 275f}, {301f, 114f}, {588f, 279f}, {587f, 322f}, {298f, 486f}, {9f, 324f}},
                        {{9f, 324f}, {298f, 486f}, {587f, 322f}, {587f, 588f}, {10f, 587f}}
                },
                {
                        {{14f, 9f}, {406f, 9f}, {407f, 136f}, {213f, 290f}, {15f, 289f}},
                        {{15f, 289f}, {213f, 290f}, {407f, 136f}, {406f, 9f}, {588f, 9f}, {585f, 287f}, {386f, 446f}, {15f, 447f}},
                        {{15f, 447f}, {386f, 446f}, {585f, 287f}, {584f, 589f}, {14f, 589f}}
                },
                {
                        {{12f, 10f}, {299f, 10f}, {298f, 142f}, {126f, 420f}, {11f, 493f}},
                        {{301f, 11f}, {588f, 10f}, {588f, 494f}, {473f, 418f}, {300f, 139f}},
                        {{299f, 144f}, {474f, 422f}, {128f, 417f}},
                        {{12f, 494f}, {131f, 419f}, {467f, 419f}, {590f, 495f}, {588f, 590f}, {11f, 589f}}
                },
                {
                        {{3f, 3f}, {395f, 4f}, {301f, 302f}, {3f, 207f}},
                        {{3f, 207f}, {301f, 302f}, {209f, 596f}, {3f, 595f}},
                        {{395f, 4f}, {596f, 3f}, {596f, 394f}, {301f, 302f}},
                        {{301f, 302f}, {596f, 394f}, {596f, 596f}, {210f, 596f}}
                },
                {
                        {{3f, 3f}, {252f, 3f}, {251f, 252f}, {4f, 252f}},
                        {{4f, 252f}, {251f, 252f}, {349f, 352f}, {350f, 595f}, {3f, 596f}},
                        {{251f, 3f}, {597f, 3f}, {597f, 351f}, {350f, 351f}, {251f, 252f}},
                        {{350f, 351f}, {597f, 351f}, {597f, 597f}, {349f, 597f}}
                },
                {
                        {{3f, 3f}, {205f, 4f}, {336f, 596f}, {3f, 597f}},
                        {{204f, 3f}, {596f, 3f}, {596f, 199f}, {247f, 200f}},
                        {{247f, 200f}, {596f, 199f}, {596f, 400f}, {293f, 400f}},
                        {{293f, 400f}, {596f, 400f}, {596f, 596f}, {337f, 596f}}
                },
                {
                        {{3f, 4f}, {469f, 4f}, {238f, 237f}},
                        {{3f, 4f}, {354f, 355f}, {113f, 596f}, {3f, 596f}},
                        {{470f, 4f}, {596f, 3f}, {597f, 596f}, {237f, 236f}},
                        {{355f, 355f}, {595f, 596f}, {115f, 596f}}
                },
                {
                        {{3f, 4f}, {306f, 4f}, {433f, 299f}, {3f, 299f}},
                        {{3f, 300f}, {263f, 300f}, {134f, 596f}, {3f, 596f}},
                        {{306f, 4f}, {596f, 3f}, {596f, 300f}, {434f, 300f}},
                        {{263f, 300f}, {596f, 300f}, {596f, 596f}, {135f, 596f}}
                },
                {
                        {{3f, 3f}, {295f, 3f}, {2f, 298f}},
                        {{3f, 300f}, {297f, 596f}, {2f, 597f}},
                        {{299f, 2f}, {596f, 299f}, {299f, 596f}, {2f, 299f}},
                        {{304f, 3f}, {596f, 3f}, {596f, 299f}},
                        {{596f, 300f}, {596f, 596f}, {300f, 596f}}
                },
                {
                        {{3f, 3f}, {300f, 3f}, {299f, 145f}, {143f, 299f}, {3f, 300f}},
                        {{3f, 300f}, {144f, 300f}, {299f, 455f}, {299f, 596f}, {3f, 596f}},
                        {{299f, 146f}, {455f, 300f}, {300f, 455f}, {144f, 299f}},
                        {{300f, 3f}, {597f, 2f}, {596f, 299f}, {455f, 299f}, {300f, 144f}},
                        {{455f, 300f}, {596f, 300f}, {596f, 596f}, {299f, 596f}, {299f, 456f}}
                },
                {
                        {{4f, 4f}, {194f, 194f}, {193f, 387f}, {3f, 387f}},
                        {{3f, 387f}, {386f, 387f}, {598f, 596f}, {2f, 596f}},
                        {{3f, 3f}, {387f, 4f}, {386f, 194f}, {195f, 194f}},
                        {{195f, 194f}, {386f, 194f}, {385f, 386f}, {194f, 386f}},
                        {{387f, 3f}, {596f, 2f}, {597f, 594f}, {386f, 386f}}
                },
                {
                        {{11f, 10f}, {590f, 9f}, {588f, 155f}, {10f, 155f}},
                        {{11f, 154f}, {396f, 156f}, {394f, 594f}, {11f, 220f}},
                        {{11f, 219f}, {379f, 588f}, {12f, 587f}},
                        {{397f, 156f}, {589f, 155f}, {588f, 589f}, {397f, 589f}}
                },
                {
                        {{11f, 11f}, {582f, 11f}, {585f, 246f}, {516f, 191f}, {355f, 157f}, {198f, 155f}, {74f, 197f}, {12f, 248f}},
                        {{585f, 246f}, {516f, 191f}, {355f, 157f}, {198f, 155f}, {74f, 197f}, {12f, 248f}, {14f, 357f}, {90f, 403f}, {217f, 449f}, {420f, 441f}, {511f, 411f}, {586f, 353f}},
                        {{14f, 357f}, {90f, 403f}, {217f, 449f}, {420f, 441f}, {511f, 411f}, {586f, 353f}, {587f, 590f}, {11f, 589f}}
                },
                {
                        {{14f, 8f}, {585f, 10f}, {585f, 291f}, {452f, 221f}, {265f, 166f}, {120f, 150f}, {11f, 143f}},
                        {{11f, 143f}, {120f, 150f}, {265f, 166f}, {452f, 221f}, {585f, 291f}, {583f, 307f}, {484f, 364f}, {360f, 410f}, {172f, 448f}, {15f, 457f}},
                        {{15f, 457f}, {172f, 448f}, {360f, 410f}, {484f, 364f}, {583f, 307f}, {584f, 590f}, {12f, 588f}}
                },
                {
                        {{11f, 11f}, {588f, 11f}, {587f, 123f}, {499f, 128f}, {307f, 178f}, {161f, 224f}, {11f, 243f}},
                        {{11f, 243f}, {161f, 224f}, {307f, 178f}, {499f, 128f}, {587f, 123f}, {586f, 324f}, {480f, 335f}, {259f, 395f}, {131f, 432f}, {12f, 442f}},
                        {{12f, 442f}, {131f, 432f}, {259f, 395f}, {480f, 335f}, {586f, 324f}, {587f, 588f}, {11f, 588f}}
                },
                {
                        {{11f, 11f}, {420f, 11f}, {380f, 103f}, {334f, 155f}, {210f, 232f}, {124f, 251f}, {15f, 241f}},
                        {{15f, 241f}, {124f, 251f}, {210f, 232f}, {334f, 155f}, {380f, 103f}, {420f, 11f}, {588f, 8f}, {585f, 236f}, {477f, 356f}, {376f, 426f}, {189f, 490f}, {131f, 497f}, {15f, 489f}},
                        {{15f, 489f}, {131f, 497f}, {189f, 490f}, {376f, 426f}, {477f, 356f}, {585f, 236f}, {585f, 589f}, {12f, 589f}}
                },
                {
                        {{11f, 11f}, {585f, 11f}, {584f, 143f}, {461f, 213f}, {356f, 237f}, {206f, 232f}, {88f, 192f}, {15f, 143f}},
                        {{15f, 143f}, {88f, 192f}, {206f, 232f}, {356f, 237f}, {461f, 213f}, {584f, 143f}, {582f, 473f}, {485f, 412f}, {403f, 386f}, {239f, 379f}, {104f, 417f}, {16f, 468f}},
                        {{16f, 468f}, {104f, 417f}, {239f, 379f}, {403f, 386f}, {485f, 412f}, {582f, 473f}, {583f, 589f}, {14f, 590f}}
                },
                {
                        {{8f, 8f}, {590f, 8f}, {591f, 297f}, {452f, 295f}, {375f, 163f}, {221f, 164f}, {138f, 300f}, {8f, 300f}},
                        {{221f, 433f}, {374f, 432f}, {452f, 295f}, {375f, 163f}, {221f, 164f}, {138f, 300f}},
                        {{591f, 297f}, {591f, 591f}, {7f, 591f}, {8f, 301f}, {138f, 300f}, {221f, 433f}, {374f, 432f}, {452f, 295f}}
                },
                {
                        {{8f, 298f}, {8f, 8f}, {591f, 7f}, {591f, 298f}, {489f, 296f}, {481f, 242f}, {442f, 174f}, {386f, 130f}, {307f, 112f}, {215f, 137f}, {154f, 199f}, {127f, 262f}, {124f, 299f}},
                        {{489f, 296f}, {481f, 242f}, {442f, 174f}, {386f, 130f}, {307f, 112f}, {215f, 137f}, {154f, 199f}, {127f, 262f}, {124f, 299f}, {141f, 372f}, {197f, 443f}, {283f, 478f}, {363f, 469f}, {435f, 425f}, {478f, 360f}},
                        {{591f, 296f}, {591f, 592f}, {8f, 591f}, {8f, 300f}, {124f, 299f}, {141f, 372f}, {197f, 443f}, {283f, 478f}, {363f, 469f}, {435f, 425f}, {478f, 360f}, {489f, 296f}}
                },
                {
                        {{9f, 9f}, {299f, 9f}, {299f, 128f}, {216f, 149f}, {154f, 209f}, {136f, 266f}, {125f, 300f}, {8f, 300f}},
                        {{300f, 592f}, {7f, 592f}, {9f, 300f}, {125f, 300f}, {143f, 361f}, {179f, 427f}, {257f, 460f}, {299f, 472f}},
                        {{470f, 297f}, {454f, 230f}, {394f, 158f}, {299f, 128f}, {216f, 149f}, {154f, 209f}, {136f, 266f}, {125f, 300f}, {143f, 361f}, {179f, 427f}, {257f, 460f}, {299f, 472f}, {366f, 454f}, {435f, 404f}, {465f, 341f}},
                        {{300f, 9f}, {592f, 8f}, {592f, 297f}, {470f, 297f}, {454f, 230f}, {394f, 158f}, {299f, 128f}},
                        {{591f, 298f}, {591f, 593f}, {297f, 593f}, {299f, 472f}, {366f, 454f}, {435f, 404f}, {465f, 341f}, {470f, 297f}}
                },
                {
                        {{11f, 11f}, {588f, 11f}, {588f, 300f}, {441f, 300f}, {428f, 233f}, {381f, 179f}, {298f, 153f}, {207f, 188f}, {169f, 239f}, {159f, 300f}, {11f, 299f}},
                        {{441f, 300f}, {428f, 233f}, {381f, 179f}, {298f, 153f}, {207f, 188f}, {169f, 239f}, {159f, 300f}, {156f, 301f}, {174f, 369f}, {226f, 424f}, {298f, 444f}, {301f, 444f}, {379f, 420f}, {429f, 369f}, {443f, 300f}},
                        {{156f, 301f}, {174f, 369f}, {226f, 424f}, {298f, 444f}, {298f, 591f}, {12f, 588f}, {11f, 299f}},
                        {{301f, 444f}, {379f, 420f}, {429f, 369f}, {443f, 300f}, {588f, 300f}, {586f, 589f}, {299f, 588f}}
                },
                {
                        {{298f, 589f}, {11f, 588f}, {12f, 10f}, {299f, 10f}, {298f, 157f}, {224f, 176f}, {164f, 247f}, {155f, 315f}, {185f, 389f}, {248f, 435f}, {300f, 443f}},
                        {{298f, 157f}, {224f, 176f}, {164f, 247f}, {155f, 315f}, {185f, 389f}, {248f, 435f}, {300f, 443f}, {377f, 421f}, {424f, 373f}, {444f, 305f}, {428f, 233f}, {377f, 178f}, {300f, 155f}},
                        {{300f, 10f}, {588f, 12f}, {587f, 589f}, {299f, 588f}, {300f, 443f}, {377f, 421f}, {424f, 373f}, {444f, 305f}, {428f, 233f}, {377f, 178f}, {300f, 155f}}
                },
                {
                        {{3f, 3f}, {67f, 3f}, {209f, 440f}, {3f, 440f}},
                        {{3f, 440f}, {389f, 439f}, {342f, 597f}, {3f, 597f}},
                        {{67f, 3f}, {503f, 3f}, {153f, 267f}},
                        {{153f, 267f}, {302f, 158f}, {445f, 270f}, {388f, 440f}, {209f, 440f}},
                        {{302f, 158f}, {503f, 3f}, {596f, 3f}, {596f, 377f}},
                        {{445f, 270f}, {596f, 377f}, {597f, 597f}, {341f, 596f}}
                },
                {
                        {{8f, 8f}, {299f, 8f}, {298f, 163f}, {218f, 163f}, {142f, 299f}, {9f, 299f}},
                        {{9f, 299f}, {142f, 299f}, {220f, 433f}, {298f, 433f}, {297f, 592f}, {8f, 592f}},
                        {{222f, 163f}, {374f, 163f}, {450f, 294f}, {373f, 431f}, {219f, 432f}, {143f, 299f}},
                        {{299f, 9f}, {593f, 7f}, {591f, 295f}, {452f, 296f}, {373f, 163f}, {300f, 163f}},
                        {{452f, 296f}, {591f, 295f}, {590f, 592f}, {297f, 593f}, {297f, 432f}, {373f, 432f}}
                }
        };

        // Cell outlines (polygon points) per regular layout
        PATH_ARRAY_FRAME_REGULAR = new float[][][][]{
                {
                        {{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}
                },
                {
                        {{8f, 8f}, {300f, 8f}, {300f, 591f}, {8f, 591f}},
                        {{300f, 8f}, {594f, 8f}, {591f, 591f}, {300f, 591f}}
                },
                {
                        {{8f, 8f}, {592f, 8f}, {593f, 300f}, {8f, 300f}},
                        {{593f, 300f}, {8f, 300f}, {8f, 593f}, {592f, 592f}}
                },
                {
                        {{8f, 8f}, {590f, 10f}, {7f, 592f}},
                        {{592f, 14f}, {592f, 592f}, {11f, 590f}}
                },
                {
                        {{8f, 8f}, {438f, 9f}, {157f, 590f}, {6f, 590f}},
                        {{437f, 9f}, {591f, 8f}, {591f, 592f}, {157f, 590f}}
                },
                {
                        {{8f, 8f}, {592f, 8f}, {592f, 199f}, {7f, 198f}},
                        {{7f, 198f}, {592f, 199f}, {592f, 591f}, {7f, 591f}}
                },
                {
                        {{8f, 8f}, {284f, 10f}, {331f, 107f}, {285f, 205f}, {332f, 304f}, {286f, 403f}, {330f, 498f}, {288f, 590f}, {7f, 593f}},
                        {{284f, 10f}, {331f, 107f}, {285f, 205f}, {332f, 304f}, {286f, 403f}, {330f, 498f}, {288f, 590f}, {592f, 591f}, {592f, 8f}, {286f, 11f}}
                },
                {
                        {{8f, 8f}, {592f, 8f}, {592f, 241f}, {8f, 361f}},
                        {{8f, 361f}, {592f, 241f}, {591f, 591f}, {8f, 592f}}
                },
                {
                        {{8f, 11f}, {592f, 8f}, {592f, 287f}},
                        {{5f, 12f}, {592f, 287f}, {592f, 588f}, {9f, 315f}},
                        {{7f, 316f}, {592f, 588f}, {8f, 591f}}
                },
                {
                        {{8f, 8f}, {592f, 8f}, {591f, 135f}, {298f, 216f}, {8f, 137f}},
                        {{8f, 137f}, {298f, 216f}, {591f, 135f}, {590f, 345f}, {297f, 425f}, {8f, 346f}},
                        {{8f, 346f}, {297f, 425f}, {590f, 345f}, {591f, 593f}, {7f, 591f}}
                },
                {
                        {{8f, 8f}, {591f, 8f}, {295f, 295f}},
                        {{592f, 9f}, {589f, 589f}, {296f, 297f}},
                        {{8f, 8f}, {590f, 589f}, {7f, 590f}}
                },
                {
                        {{8f, 8f}, {304f, 8f}, {302f, 295f}, {9f, 588f}},
                        {{302f, 295f}, {304f, 8f}, {590f, 8f}, {590f, 295f}},
                        {{303f, 297f}, {591f, 296f}, {592f, 592f}, {11f, 590f}}
                },
                {
                        {{8f, 8f}, {592f, 8f}, {592f, 590f}, {403f, 404f}, {444f, 345f}, {453f, 282f}, {443f, 233f}, {379f, 159f}, {288f, 134f}, {223f, 158f}, {186f, 186f}},
                        {{186f, 186f}, {150f, 240f}, {140f, 299f}, {153f, 352f}, {179f, 394f}, {287f, 448f}, {352f, 437f}, {403f, 404f}, {444f, 345f}, {453f, 282f}, {443f, 233f}, {379f, 159f}, {288f, 134f}, {223f, 158f}},
                        {{592f, 590f}, {7f, 592f}, {6f, 7f}, {186f, 186f}, {150f, 240f}, {140f, 299f}, {153f, 352f}, {179f, 394f}, {287f, 448f}, {352f, 437f}, {403f, 404f}}
                },
                {
                        {{8f, 8f}, {297f, 8f}, {297f, 591f}, {8f, 591f}},
                        {{297f, 9f}, {591f, 7f}, {590f, 297f}, {297f, 298f}},
                        {{297f, 298f}, {590f, 297f}, {592f, 592f}, {297f, 592f}}
                },
                {
                        {{8f, 8f}, {317f, 8f}, {7f, 577f}},
                        {{7f, 577f}, {317f, 8f}, {592f, 7f}, {590f, 294f}, {5f, 588f}},
                        {{5f, 588f}, {590f, 294f}, {592f, 591f}}
                },
                {
                        {{8f, 582f}, {8f, 8f}, {299f, 12f}},
                        {{299f, 12f}, {8f, 589f}, {593f, 589f}},
                        {{593f, 589f}, {299f, 12f}, {592f, 7f}}
                },
                {
                        {{8f, 8f}, {300f, 8f}, {300f, 300f}, {8f, 300f}},
                        {{300f, 8f}, {592f, 7f}, {592f, 300f}, {300f, 300f}},
                        {{8f, 300f}, {300f, 300f}, {300f, 590f}, {9f, 591f}},
                        {{300f, 300f}, {592f, 300f}, {591f, 591f}, {300f, 592f}}
                },
                {
                        {{312f, 9f}, {8f, 8f}, {9f, 196f}, {116f, 186f}, {239f, 227f}},
                        {{591f, 286f}, {591f, 7f}, {312f, 10f}, {239f, 227f}, {295f, 274f}, {351f, 331f}},
                        {{592f, 592f}, {592f, 286f}, {351f, 331f}, {378f, 390f}, {407f, 468f}, {407f, 534f}, {398f, 590f}},
                        {{9f, 196f}, {116f, 186f}, {239f, 227f}, {295f, 274f}, {351f, 331f}, {378f, 390f}, {407f, 468f}, {407f, 534f}, {398f, 590f}, {7f, 592f}}
                },
                {
                        {{8f, 8f}, {308f, 10f}, {253f, 153f}, {299f, 298f}, {154f, 343f}, {8f, 287f}},
                        {{308f, 10f}, {253f, 153f}, {299f, 298f}, {442f, 251f}, {591f, 308f}, {592f, 8f}},
                        {{8f, 286f}, {153f, 343f}, {298f, 297f}, {344f, 442f}, {285f, 590f}, {8f, 591f}},
                        {{285f, 590f}, {344f, 442f}, {298f, 297f}, {443f, 250f}, {590f, 309f}, {592f, 592f}}
                },
                {
                        {{8f, 8f}, {358f, 8f}, {358f, 243f}, {241f, 358f}, {8f, 356f}},
                        {{358f, 8f}, {358f, 243f}, {591f, 241f}, {592f, 8f}},
                        {{8f, 356f}, {241f, 358f}, {242f, 591f}, {8f, 591f}},
                        {{242f, 591f}, {241f, 358f}, {361f, 242f}, {590f, 242f}, {591f, 591f}}
                },
                {
                        {{8f, 8f}, {298f, 8f}, {298f, 355f}, {8f, 355f}},
                        {{298f, 8f}, {299f, 246f}, {591f, 246f}, {591f, 8f}},
                        {{8f, 355f}, {298f, 355f}, {298f, 591f}, {7f, 591f}},
                        {{299f, 247f}, {592f, 247f}, {591f, 591f}, {299f, 591f}}
                },
                {
                        {{8f, 8f}, {196f, 301f}, {10f, 594f}},
                        {{8f, 8f}, {594f, 8f}, {408f, 300f}, {196f, 301f}},
                        {{10f, 594f}, {196f, 301f}, {408f, 299f}, {593f, 591f}},
                        {{593f, 591f}, {408f, 299f}, {591f, 10f}}
                },
                {
                        {{8f, 8f}, {131f, 10f}, {467f, 590f}, {7f, 591f}},
                        {{132f, 9f}, {592f, 8f}, {591f, 199f}, {242f, 200f}},
                        {{242f, 200f}, {591f, 199f}, {591f, 386f}, {349f, 387f}},
                        {{349f, 387f}, {591f, 386f}, {591f, 592f}, {466f, 592f}}
                },
                {
                        {{8f, 8f}, {300f, 7f}, {299f, 302f}, {9f, 590f}},
                        {{300f, 7f}, {299f, 302f}, {590f, 9f}},
                        {{9f, 590f}, {299f, 302f}, {299f, 591f}},
                        {{299f, 591f}, {299f, 302f}, {591f, 9f}, {592f, 591f}}
                },
                {
                        {{249f, 9f}, {8f, 8f}, {8f, 371f}, {75f, 322f}, {156f, 320f}},
                        {{592f, 7f}, {249f, 9f}, {156f, 320f}, {233f, 363f}},
                        {{592f, 365f}, {591f, 10f}, {233f, 363f}, {253f, 401f}, {274f, 441f}},
                        {{592f, 592f}, {592f, 365f}, {274f, 441f}, {271f, 525f}, {227f, 589f}},
                        {{8f, 371f}, {75f, 322f}, {156f, 320f}, {233f, 363f}, {253f, 401f}, {274f, 441f}, {271f, 525f}, {227f, 589f}, {9f, 591f}}
                },
                {
                        {{8f, 8f}, {154f, 8f}, {153f, 307f}, {8f, 307f}},
                        {{154f, 8f}, {153f, 307f}, {299f, 306f}, {299f, 8f}},
                        {{299f, 8f}, {299f, 306f}, {444f, 306f}, {444f, 10f}},
                        {{444f, 10f}, {444f, 306f}, {591f, 306f}, {591f, 8f}},
                        {{8f, 307f}, {592f, 307f}, {592f, 591f}, {6f, 590f}}
                },
                {
                        {{8f, 8f}, {204f, 8f}, {202f, 206f}, {7f, 205f}},
                        {{204f, 8f}, {202f, 206f}, {392f, 206f}, {393f, 8f}},
                        {{7f, 207f}, {393f, 206f}, {392f, 591f}, {7f, 590f}},
                        {{393f, 9f}, {591f, 8f}, {592f, 299f}, {393f, 299f}},
                        {{393f, 299f}, {592f, 299f}, {591f, 591f}, {393f, 591f}}
                },
                {
                        {{8f, 8f}, {592f, 8f}, {415f, 185f}, {8f, 183f}},
                        {{8f, 183f}, {415f, 185f}, {248f, 352f}, {8f, 351f}},
                        {{8f, 351f}, {248f, 352f}, {248f, 591f}, {9f, 592f}},
                        {{415f, 187f}, {248f, 355f}, {248f, 591f}, {416f, 591f}},
                        {{416f, 591f}, {415f, 187f}, {591f, 8f}, {592f, 591f}}
                },
                {
                        {{8f, 8f}, {196f, 8f}, {195f, 397f}, {8f, 397f}},
                        {{197f, 8f}, {591f, 8f}, {592f, 191f}, {197f, 189f}},
                        {{197f, 189f}, {403f, 191f}, {402f, 397f}, {196f, 396f}},
                        {{8f, 397f}, {402f, 398f}, {403f, 591f}, {7f, 590f}},
                        {{403f, 191f}, {592f, 190f}, {592f, 592f}, {403f, 592f}}
                },
                {
                        {{8f, 8f}, {591f, 8f}, {465f, 139f}, {299f, 184f}, {139f, 132f}},
                        {{8f, 591f}, {8f, 8f}, {139f, 132f}, {182f, 296f}, {132f, 460f}},
                        {{139f, 132f}, {182f, 296f}, {132f, 460f}, {299f, 416f}, {459f, 465f}, {415f, 300f}, {465f, 139f}, {299f, 184f}},
                        {{591f, 590f}, {9f, 589f}, {132f, 460f}, {299f, 416f}, {459f, 465f}},
                        {{591f, 6f}, {591f, 591f}, {459f, 465f}, {415f, 300f}, {465f, 139f}}
                },
                {
                        {{5f, 299f}, {6f, 9f}, {295f, 9f}, {294f, 111f}, {190f, 142f}, {128f, 214f}, {111f, 298f}},
                        {{295f, 8f}, {589f, 8f}, {588f, 300f}, {475f, 301f}, {461f, 221f}, {418f, 159f}, {336f, 116f}, {294f, 111f}},
                        {{294f, 111f}, {190f, 142f}, {128f, 214f}, {111f, 298f}, {135f, 375f}, {175f, 433f}, {244f, 468f}, {296f, 476f}, {382f, 453f}, {455f, 377f}, {475f, 301f}, {461f, 221f}, {418f, 159f}, {336f, 116f}},
                        {{295f, 592f}, {5f, 590f}, {2f, 300f}, {111f, 298f}, {135f, 375f}, {175f, 433f}, {244f, 468f}, {296f, 476f}},
                        {{588f, 300f}, {590f, 590f}, {295f, 592f}, {296f, 476f}, {382f, 453f}, {455f, 377f}, {475f, 301f}}
                }
        };

        // Add-button positions per cell of each regular layout
        ARRAY_REGULAR_ADD_BUTTON = new float[][][]{
                {{300f, 300f, 0f, 0f}},
                {{163f, 300f, 0f, 0f}, {447f, 300f, 0f, 0f}},
                {{300f, 152f, 0f, 0f}, {300f, 448f, 0f, 0f}},
                {{171f, 172f, 0f, 0f}, {431f, 433f, 0f, 0f}},
                {{156f, 156f, 0f, 0f}, {432f, 432f, 0f, 0f}},
                {{300f, 100f, 0f, 0f}, {300f, 403f, 0f, 0f}},
                {{164f, 300f, 0f, 0f}, {460f, 292f, 0f, 0f}},
                {{300f, 141f, 0f, 0f}, {300f, 452f, 0f, 0f}},
                {{488f, 103f, 0f, 0f}, {300f, 300f, 0f, 0f}, {111f, 495f, 0f, 0f}},
                {{300f, 100f, 0f, 0f}, {300f, 300f, 0f, 0f}, {300f, 508f, 0f, 0f}},
                {{300f, 115f, 0f, 0f}, {475f, 296f, 0f, 0f}, {157f, 442f, 0f, 0f}},
                {{151f, 184f, 0f, 0f}, {444f, 156f, 0f, 0f}, {408f, 456f, 0f, 0f}},
                {{488f, 110f, 0f, 0f}, {300f, 300f, 0f, 0f}, {108f, 492f, 0f, 0f}},
                {{160f, 300f, 0f, 0f}, {452f, 148f, 0f, 0f}, {445f, 443f, 0f, 0f}},
                {{123f, 124f, 0f, 0f}, {355f, 245f, 0f, 0f}, {468f, 484f, 0f, 0f}},
                {{120f, 134f, 0f, 0f}, {300f, 300f, 0f, 0f}, {492f, 134f, 0f, 0f}},
                {{160f, 155f, 0f, 0f}, {444f, 155f, 0f, 0f}, {155f, 444f, 0f, 0f}, {444f, 444f, 0f, 0f}},
                {{155f, 96f, 0f, 0f}, {448f, 151f, 0f, 0f}, {506f, 444f, 0f, 0f}, {171f, 428f, 0f, 0f}},
                {{127f, 167f, 0f, 0f}, {436f, 139f, 0f, 0f}, {160f, 471f, 0f, 0f}, {440f, 471f, 0f, 0f}},
                {{177f, 176f, 0f, 0f}, {476f, 124f, 0f, 0f}, {123f, 475f, 0f, 0f}, {436f, 436f, 0f, 0f}},
                {{156f, 180f, 0f, 0f}, {444f, 124f, 0f, 0f}, {156f, 476f, 0f, 0f}, {452f, 420f, 0f, 0f}},
                {{94f, 303f, 0f, 0f}, {308f, 140f, 0f, 0f}, {308f, 460f, 0f, 0f}, {515f, 300f, 0f, 0f}},
                {{164f, 407f, 0f, 0f}, {404f, 100f, 0f, 0f}, {456f, 287f, 0f, 0f}, {511f, 480f, 0f, 0f}},
                {{148f, 195f, 0f, 0f}, {393f, 89f, 0f, 0f}, {216f, 511f, 0f, 0f}, {456f, 433f, 0f, 0f}},
                {{106f, 136f, 0f, 0f}, {316f, 147f, 0f, 0f}, {470f, 288f, 0f, 0f}, {439f, 500f, 0f, 0f}, {131f, 468f, 0f, 0f}},
                {{84f, 147f, 0f, 0f}, {228f, 147f, 0f, 0f}, {372f, 147f, 0f, 0f}, {524f, 147f, 0f, 0f}, {300f, 452f, 0f, 0f}},
                {{108f, 108f, 0f, 0f}, {307f, 108f, 0f, 0f}, {196f, 404f, 0f, 0f}, {499f, 155f, 0f, 0f}, {500f, 452f, 0f, 0f}},
                {{263f, 87f, 0f, 0f}, {170f, 268f, 0f, 0f}, {127f, 472f, 0f, 0f}, {339f, 452f, 0f, 0f}, {515f, 372f, 0f, 0f}},
                {{107f, 188f, 0f, 0f}, {404f, 98f, 0f, 0f}, {300f, 300f, 0f, 0f}, {211f, 499f, 0f, 0f}, {499f, 403f, 0f, 0f}},
                {{300f, 84f, 0f, 0f}, {91f, 300f, 0f, 0f}, {300f, 300f, 0f, 0f}, {300f, 523f, 0f, 0f}, {516f, 300f, 0f, 0f}},
                {{100f, 99f, 0f, 0f}, {493f, 99f, 0f, 0f}, {300f, 300f, 0f, 0f}, {107f, 507f, 0f, 0f}, {492f, 507f, 0f, 0f}}
        };

        // Add-button positions per cell of each irregular layout
        ARRAY_IRREGULAR_ADD_BUTTON = new float[][][]{
                {{154f, 303f, 0f, 0f}, {475f, 301f, 0f, 0f}},
                {{142f, 233f, 0f, 0f}, {454f, 233f, 0f, 0f}, {300f, 484f, 0f, 0f}},
                {{192f, 151f, 0f, 0f}, {472f, 305f, 0f, 0f}, {192f, 463f, 0f, 0f}},
                {{180f, 180f, 0f, 0f}, {300f, 480f, 0f, 0f}, {471f, 298f, 0f, 0f}},
                {{300f, 98f, 0f, 0f}, {300f, 309f, 0f, 0f}, {300f, 508f, 0f, 0f}},
                {{267f, 136f, 0f, 0f}, {163f, 443f, 0f, 0f}, {494f, 376f, 0f, 0f}},
                {{300f, 115f, 0f, 0f}, {155f, 404f, 0f, 0f}, {451f, 404f, 0f, 0f}},
                {{123f, 300f, 0f, 0f}, {347f, 300f, 0f, 0f}, {523f, 300f, 0f, 0f}},
                {{108f, 107f, 0f, 0f}, {300f, 300f, 0f, 0f}, {494f, 503f, 0f, 0f}},
                {{180f, 140f, 0f, 0f}, {387f, 307f, 0f, 0f}, {300f, 521f, 0f, 0f}},
                {{136f, 159f, 0f, 0f}, {456f, 159f, 0f, 0f}, {300f, 300f, 0f, 0f}, {300f, 507f, 0f, 0f}},
                {{191f, 134f, 0f, 0f}, {130f, 414f, 0f, 0f}, {465f, 216f, 0f, 0f}, {409f, 484f, 0f, 0f}},
                {{132f, 132f, 0f, 0f}, {171f, 444f, 0f, 0f}, {431f, 165f, 0f, 0f}, {480f, 488f, 0f, 0f}},
                {{136f, 368f, 0f, 0f}, {407f, 101f, 0f, 0f}, {436f, 303f, 0f, 0f}, {462f, 505f, 0f, 0f}},
                {{248f, 90f, 0f, 0f}, {145f, 367f, 0f, 0f}, {455f, 244f, 0f, 0f}, {354f, 513f, 0f, 0f}},
                {{183f, 159f, 0f, 0f}, {110f, 431f, 0f, 0f}, {493f, 132f, 0f, 0f}, {408f, 463f, 0f, 0f}},
                {{92f, 92f, 0f, 0f}, {87f, 520f, 0f, 0f}, {300f, 300f, 0f, 0f}, {513f, 89f, 0f, 0f}, {515f, 523f, 0f, 0f}},
                {{135f, 135f, 0f, 0f}, {135f, 486f, 0f, 0f}, {300f, 300f, 0f, 0f}, {467f, 124f, 0f, 0f}, {471f, 480f, 0f, 0f}},
                {{100f, 278f, 0f, 0f}, {247f, 504f, 0f, 0f}, {258f, 93f, 0f, 0f}, {292f, 292f, 0f, 0f}, {500f, 258f, 0f, 0f}},
                {{300f, 80f, 0f, 0f}, {268f, 284f, 0f, 0f}, {123f, 500f, 0f, 0f}, {497f, 375f, 0f, 0f}},
                {{300f, 80f, 0f, 0f}, {300f, 305f, 0f, 0f}, {300f, 512f, 0f, 0f}},
                {{300f, 91f, 0f, 0f}, {300f, 300f, 0f, 0f}, {300f, 508f, 0f, 0f}},
                {{300f, 95f, 0f, 0f}, {300f, 300f, 0f, 0f}, {300f, 492f, 0f, 0f}},
                {{180f, 115f, 0f, 0f}, {300f, 300f, 0f, 0f}, {483f, 499f, 0f, 0f}},
                {{300f, 115f, 0f, 0f}, {300f, 300f, 0f, 0f}, {300f, 488f, 0f, 0f}},
                {{303f, 87f, 0f, 0f}, {303f, 304f, 0f, 0f}, {303f, 512f, 0f, 0f}},
                {{310f, 63f, 0f, 0f}, {310f, 303f, 0f, 0f}, {310f, 537f, 0f, 0f}},
                {{120f, 120f, 0f, 0f}, {120f, 500f, 0f, 0f}, {300f, 300f, 0f, 0f}, {480f, 120f, 0f, 0f}, {480f, 500f, 0f, 0f}},
                {{300f, 84f, 0f, 0f}, {300f, 300f, 0f, 0f}, {129f, 486f, 0f, 0f}, {472f, 486f, 0f, 0f}},
                {{128f, 119f, 0f, 0f}, {300f, 300f, 0f, 0f}, {471f, 503f, 0f, 0f}},
                {{79f, 288f, 0f, 0f}, {192f, 521f, 0f, 0f}, {240f, 87f, 0f, 0f}, {305f, 318f, 0f, 0f}, {496f, 168f, 0f, 0f}, {494f, 481f, 0f, 0f}},
                {{128f, 128f, 0f, 0f}, {128f, 488f, 0f, 0f}, {300f, 304f, 0f, 0f}, {471f, 128f, 0f, 0f}, {471f, 487f, 0f, 0f}}
        };

        // Add-button positions per cell of each shape layout
        ARRAY_SHAPE_ADD_BUTTON = new float[][][]{
                {{115f, 115f, 0f, 0f}, {115f, 504f, 0f, 0f}, {300f, 300f, 0f, 0f}, {492f, 115f, 0f, 0f}, {492f, 504f, 0f, 0f}},
                {{112f, 103f, 0f, 0f}, {112f, 508f, 0f, 0f}, {300f, 300f, 0f, 0f}, {485f, 103f, 0f, 0f}, {485f, 508f, 0f, 0f}},
                {{124f, 123f, 0f, 0f}, {124f, 488f, 0f, 0f}, {300f, 300f, 0f, 0f}, {484f, 123f, 0f, 0f}, {484f, 488f, 0f, 0f}},
                {{100f, 92f, 0f, 0f}, {100f, 496f, 0f, 0f}, {300f, 300f, 0f, 0f}, {500f, 92f, 0f, 0f}, {500f, 496f, 0f, 0f}},
                {{100f, 92f, 0f, 0f}, {100f, 496f, 0f, 0f}, {300f, 300f, 0f, 0f}, {500f, 92f, 0f, 0f}, {500f, 496f, 0f, 0f}},
                {{84f, 75f, 0f, 0f}, {84f, 528f, 0f, 0f}, {300f, 300f, 0f, 0f}, {523f, 75f, 0f, 0f}, {523f, 528f, 0f, 0f}},
                {{84f, 83f, 0f, 0f}, {300f, 300f, 0f, 0f}, {523f, 523f, 0f, 0f}},
                {{104f, 104f, 0f, 0f}, {300f, 300f, 0f, 0f}, {500f, 500f, 0f, 0f}},
                {{105f, 96f, 0f, 0f}, {300f, 300f, 0f, 0f}, {480f, 487f, 0f, 0f}},
                {{120f, 120f, 0f, 0f}, {300f, 300f, 0f, 0f}, {480f, 480f, 0f, 0f}},
                {{120f, 120f, 0f, 0f}, {300f, 300f, 0f, 0f}, {480f, 480f, 0f, 0f}},
                {{120f, 120f, 0f, 0f}, {300f, 300f, 0f, 0f}, {480f, 480f, 0f, 0f}},
                {{300f, 75f, 0f, 0f}, {300f, 300f, 0f, 0f}, {300f, 524f, 0f, 0f}},
                {{123f, 124f, 0f, 0f}, {300f, 300f, 0f, 0f}, {484f, 484f, 0f, 0f}},
                {{104f, 105f, 0f, 0f}, {300f, 300f, 0f, 0f}, {500f, 500f, 0f, 0f}},
                {{104f, 105f, 0f, 0f}, {300f, 300f, 0f, 0f}, {500f, 500f, 0f, 0f}},
                {{155f, 220f, 0f, 0f}, {440f, 220f, 0f, 0f}, {300f, 468f, 0f, 0f}},
                {{300f, 157f, 0f, 0f}, {179f, 419f, 0f, 0f}, {420f, 420f, 0f, 0f}},
                {{87f, 300f, 0f, 0f}, {300f, 300f, 0f, 0f}, {515f, 300f, 0f, 0f}},
                {{180f, 180f, 0f, 0f}, {180f, 430f, 0f, 0f}, {428f, 180f, 0f, 0f}, {428f, 430f, 0f, 0f}},
                {{300f, 118f, 0f, 0f}, {123f, 300f, 0f, 0f}, {300f, 484f, 0f, 0f}, {476f, 300f, 0f, 0f}},
                {{145f, 153f, 0f, 0f}, {464f, 153f, 0f, 0f}, {300f, 300f, 0f, 0f}, {300f, 518f, 0f, 0f}},
                {{308f, 84f, 0f, 0f}, {88f, 300f, 0f, 0f}, {300f, 300f, 0f, 0f}, {307f, 518f, 0f, 0f}, {519f, 300f, 0f, 0f}},
                {{172f, 172f, 0f, 0f}, {172f, 451f, 0f, 0f}, {300f, 300f, 0f, 0f}, {436f, 172f, 0f, 0f}, {444f, 451f, 0f, 0f}},
                {{172f, 172f, 0f, 0f}, {172f, 451f, 0f, 0f}, {300f, 300f, 0f, 0f}, {436f, 172f, 0f, 0f}, {444f, 451f, 0f, 0f}},
                {{214f, 136f, 0f, 0f}, {108f, 300f, 0f, 0f}, {204f, 482f, 0f, 0f}, {413f, 136f, 0f, 0f}, {500f, 300f, 0f, 0f}, {409f, 482f, 0f, 0f}},
                {{175f, 128f, 0f, 0f}, {97f, 375f, 0f, 0f}, {300f, 300f, 0f, 0f}, {300f, 520f, 0f, 0f}, {437f, 128f, 0f, 0f}, {515f, 375f, 0f, 0f}},
                {{188f, 132f, 0f, 0f}, {109f, 368f, 0f, 0f}, {300f, 300f, 0f, 0f}, {300f, 520f, 0f, 0f}, {440f, 132f, 0f, 0f}, {516f, 368f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 365f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{273f, 351f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{267f, 315f, 0f, 0f}},
                {{455f, 408f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}},
                {{300f, 300f, 0f, 0f}}
        };

        // Cell outlines (polygon points) per shape layout
        PATH_ARRAY_SHAPE_GRID = new float[][][][]{
                {
                        {{8f, 8f}, {300f, 8f}, {298f, 143f}, {211f, 143f}, {116f, 301f}, {8f, 298f}},
                        {{8f, 300f}, {118f, 302f}, {210f, 458f}, {298f, 459f}, {298f, 592f}, {8f, 593f}},
                        {{211f, 144f}, {389f, 144f}, {480f, 301f}, {389f, 453f}, {210f, 456f}, {118f, 300f}},
                        {{302f, 8f}, {593f, 8f}, {593f, 300f}, {480f, 299f}, {388f, 143f}, {301f, 139f}},
                        {{479f, 301f}, {591f, 299f}, {592f, 592f}, {298f, 592f}, {301f, 458f}, {389f, 455f}}
                },
                {
                        {{300f, 8f}, {8f, 8f}, {8f, 298f}, {120f, 298f}, {171f, 245f}, {174f, 173f}, {246f, 169f}, {299f, 122f}},
                        {{8f, 300f}, {8f, 592f}, {299f, 592f}, {300f, 478f}, {246f, 428f}, {171f, 426f}, {169f, 354f}, {120f, 298f}},
                        {{299f, 122f}, {356f, 171f}, {428f, 172f}, {430f, 247f}, {481f, 300f}, {430f, 353f}, {428f, 424f}, {356f, 429f}, {300f, 478f}, {246f, 428f}, {171f, 426f}, {169f, 354f}, {120f, 298f}, {171f, 245f}, {174f, 173f}, {246f, 169f}},
                        {{592f, 300f}, {593f, 8f}, {300f, 8f}, {299f, 122f}, {356f, 171f}, {428f, 172f}, {430f, 247f}, {481f, 300f}},
                        {{300f, 595f}, {593f, 592f}, {593f, 299f}, {481f, 300f}, {430f, 353f}, {428f, 424f}, {356f, 429f}, {300f, 478f}}
                },
                {
                        {{300f, 8f}, {8f, 8f}, {8f, 300f}, {124f, 300f}, {298f, 127f}},
                        {{8f, 300f}, {8f, 592f}, {297f, 591f}, {300f, 475f}, {124f, 300f}},
                        {{298f, 127f}, {475f, 301f}, {300f, 475f}, {124f, 300f}},
                        {{593f, 300f}, {592f, 8f}, {300f, 8f}, {298f, 127f}, {475f, 301f}},
                        {{299f, 591f}, {593f, 594f}, {592f, 300f}, {475f, 301f}, {300f, 475f}}
                },
                {
                        {{8f, 298f}, {8f, 8f}, {298f, 8f}, {298f, 182f}, {245f, 139f}, {166f, 151f}, {119f, 222f}, {139f, 301f}},
                        {{298f, 591f}, {8f, 593f}, {8f, 300f}, {139f, 301f}, {197f, 397f}, {298f, 458f}},
                        {{298f, 182f}, {245f, 139f}, {166f, 151f}, {119f, 222f}, {149f, 351f}, {197f, 397f}, {298f, 458f}, {393f, 405f}, {440f, 347f}, {465f, 298f}, {481f, 227f}, {451f, 165f}, {373f, 135f}},
                        {{299f, 8f}, {593f, 8f}, {591f, 298f}, {465f, 298f}, {481f, 227f}, {451f, 165f}, {373f, 135f}, {298f, 182f}},
                        {{593f, 302f}, {592f, 592f}, {300f, 592f}, {298f, 458f}, {393f, 405f}, {440f, 347f}, {465f, 298f}}
                },
                {
                        {{8f, 299f}, {8f, 8f}, {300f, 8f}, {297f, 119f}, {183f, 159f}, {135f, 233f}, {125f, 300f}},
                        {{298f, 592f}, {8f, 592f}, {8f, 302f}, {125f, 300f}, {144f, 397f}, {222f, 463f}, {300f, 484f}},
                        {{297f, 119f}, {183f, 159f}, {135f, 233f}, {125f, 300f}, {144f, 397f}, {222f, 463f}, {300f, 484f}, {408f, 450f}, {467f, 363f}, {480f, 298f}, {453f, 198f}, {383f, 137f}},
                        {{300f, 8f}, {595f, 8f}, {591f, 300f}, {480f, 298f}, {453f, 198f}, {383f, 137f}, {297f, 119f}},
                        {{592f, 300f}, {592f, 592f}, {300f, 593f}, {300f, 484f}, {408f, 450f}, {467f, 363f}, {480f, 298f}}
                },
                {
                        {{8f, 298f}, {8f, 8f}, {298f, 8f}, {298f, 134f}, {136f, 137f}, {134f, 299f}},
                        {{297f, 591f}, {8f, 593f}, {8f, 300f}, {134f, 299f}, {133f, 464f}, {300f, 468f}},
                        {{298f, 134f}, {136f, 137f}, {134f, 299f}, {133f, 464f}, {300f, 468f}, {464f, 465f}, {465f, 302f}, {463f, 137f}},
                        {{300f, 8f}, {593f, 8f}, {594f, 300f}, {465f, 302f}, {463f, 137f}, {298f, 134f}},
                        {{593f, 300f}, {593f, 593f}, {300f, 593f}, {300f, 468f}, {464f, 465f}, {465f, 302f}}
                },
                {
                        {{300f, 593f}, {8f, 595f}, {8f, 8f}, {299f, 8f}, {299f, 132f}, {137f, 138f}, {137f, 464f}, {301f, 467f}},
                        {{299f, 132f}, {137f, 138f}, {137f, 464f}, {301f, 467f}, {463f, 464f}, {463f, 135f}},
                        {{299f, 8f}, {594f, 8f}, {593f, 592f}, {299f, 592f}, {301f, 467f}, {463f, 464f}, {463f, 135f}, {299f, 132f}}
                },
                {
                        {{298f, 592f}, {8f, 592f}, {8f, 8f}, {299f, 8f}, {298f, 119f}, {231f, 129f}, {154f, 188f}, {130f, 247f}, {116f, 307f}, {138f, 377f}, {167f, 427f}, {228f, 468f}, {300f, 482f}},
                        {{298f, 117f}, {231f, 129f}, {154f, 188f}, {130f, 247f}, {116f, 307f}, {138f, 377f}, {167f, 427f}, {228f, 468f}, {300f, 482f}, {363f, 467f}, {422f, 436f}, {467f, 369f}, {483f, 290f}, {468f, 226f}, {428f, 172f}, {374f, 132f}},
                        {{299f, 8f}, {593f, 8f}, {593f, 591f}, {300f, 592f}, {300f, 482f}, {363f, 467f}, {422f, 436f}, {467f, 369f}, {483f, 290f}, {468f, 226f}, {428f, 172f}, {374f, 132f}, {298f, 117f}}
                },
                {
                        {{299f, 592f}, {8f, 592f}, {8f, 8f}, {299f, 8f}, {298f, 184f}, {232f, 139f}, {147f, 168f}, {116f, 254f}, {164f, 364f}, {236f, 429f}, {298f, 458f}},
                        {{298f, 184f}, {232f, 139f}, {147f, 168f}, {116f, 254f}, {164f, 364f}, {236f, 429f}, {298f, 458f}, {405f, 400f}, {480f, 277f}, {471f, 180f}, {377f, 137f}},
                        {{298f, 8f}, {591f, 8f}, {593f, 592f}, {300f, 591f}, {298f, 458f}, {405f, 400f}, {480f, 277f}, {471f, 180f}, {377f, 137f}, {298f, 184f}}
                },
                {
                        {{197f, 595f}, {8f, 592f}, {8f, 8f}, {299f, 8f}, {300f, 126f}, {126f, 299f}, {300f, 474f}, {300f, 593f}},
                        {{300f, 126f}, {126f, 299f}, {300f, 474f}, {476f, 299f}},
                        {{299f, 8f}, {593f, 8f}, {592f, 593f}, {300f, 593f}, {300f, 474f}, {476f, 299f}, {300f, 126f}}
                },
                {
                        {{298f, 593f}, {8f, 591f}, {8f, 8f}, {300f, 8f}, {299f, 125f}, {245f, 171f}, {173f, 172f}, {173f, 244f}, {120f, 300f}, {171f, 355f}, {172f, 427f}, {247f, 429f}, {301f, 479f}},
                        {{299f, 125f}, {245f, 171f}, {173f, 172f}, {173f, 244f}, {120f, 300f}, {171f, 355f}, {172f, 427f}, {247f, 429f}, {301f, 479f}, {359f, 428f}, {428f, 427f}, {428f, 355f}, {483f, 300f}, {429f, 247f}, {428f, 172f}, {356f, 172f}},
                        {{300f, 8f}, {593f, 8f}, {592f, 591f}, {298f, 591f}, {301f, 479f}, {359f, 428f}, {428f, 427f}, {428f, 355f}, {483f, 300f}, {429f, 247f}, {428f, 172f}, {356f, 172f}, {299f, 125f}}
                },
                {
                        {{298f, 593f}, {8f, 591f}, {8f, 8f}, {300f, 8f}, {300f, 141f}, {212f, 142f}, {119f, 301f}, {210f, 456f}, {300f, 461f}},
                        {{300f, 141f}, {212f, 142f}, {119f, 301f}, {210f, 456f}, {300f, 461f}, {388f, 457f}, {481f, 300f}, {389f, 147f}},
                        {{300f, 8f}, {594f, 8f}, {593f, 591f}, {300f, 591f}, {300f, 461f}, {388f, 457f}, {481f, 300f}, {389f, 147f}, {300f, 141f}}
                },
                {
                        {{8f, 297f}, {8f, 8f}, {591f, 8f}, {591f, 300f}, {465f, 301f}, {463f, 135f}, {135f, 137f}, {134f, 299f}},
                        {{134f, 299f}, {136f, 462f}, {465f, 464f}, {465f, 301f}, {463f, 135f}, {135f, 137f}},
                        {{593f, 300f}, {592f, 593f}, {8f, 595f}, {8f, 302f}, {134f, 299f}, {136f, 462f}, {465f, 464f}, {465f, 301f}}
                },
                {
                        {{8f, 299f}, {8f, 8f}, {593f, 8f}, {593f, 298f}, {476f, 299f}, {299f, 125f}, {127f, 300f}},
                        {{127f, 300f}, {299f, 476f}, {476f, 299f}, {299f, 125f}},
                        {{593f, 298f}, {593f, 591f}, {8f, 593f}, {8f, 300f}, {127f, 300f}, {299f, 476f}, {476f, 299f}}
                },
                {
                        {{8f, 296f}, {8f, 8f}, {593f, 8f}, {591f, 297f}, {483f, 299f}, {470f, 237f}, {446f, 188f}, {385f, 141f}, {322f, 116f}, {230f, 130f}, {151f, 194f}, {126f, 251f}, {117f, 300f}},
                        {{117f, 300f}, {133f, 360f}, {154f, 412f}, {206f, 457f}, {295f, 484f}, {380f, 465f}, {445f, 407f}, {473f, 359f}, {483f, 299f}, {470f, 237f}, {446f, 188f}, {385f, 141f}, {322f, 116f}, {230f, 130f}, {151f, 194f}, {126f, 251f}},
                        {{591f, 297f}, {591f, 591f}, {8f, 595f}, {8f, 300f}, {117f, 300f}, {133f, 360f}, {154f, 412f}, {206f, 457f}, {295f, 484f}, {380f, 465f}, {445f, 407f}, {473f, 359f}, {483f, 299f}}
                },
                {
                        {{8f, 298f}, {8f, 8f}, {591f, 8f}, {591f, 300f}, {458f, 300f}, {457f, 210f}, {300f, 122f}, {146f, 208f}, {141f, 300f}},
                        {{141f, 300f}, {143f, 389f}, {297f, 480f}, {456f, 389f}, {458f, 300f}, {457f, 210f}, {300f, 122f}, {146f, 208f}},
                        {{593f, 300f}, {593f, 593f}, {8f, 593f}, {8f, 300f}, {141f, 300f}, {143f, 389f}, {297f, 480f}, {456f, 389f}, {458f, 300f}}
                },
                {
                        {{300f, 300f}, {47f, 447f}, {24f, 382f}, {3f, 304f}, {16f, 214f}, {60f, 141f}, {107f, 74f}, {208f, 22f}, {300f, 3f}},
                        {{300f, 300f}, {299f, 4f}, {390f, 19f}, {471f, 59f}, {538f, 134f}, {576f, 198f}, {594f, 277f}, {588f, 367f}, {553f, 447f}},
                        {{300f, 300f}, {553f, 447f}, {497f, 521f}, {402f, 571f}, {316f, 597f}, {221f, 575f}, {137f, 548f}, {93f, 501f}, {47f, 447f}}
                },
                {
                        {{9f, 299f}, {16f, 223f}, {57f, 155f}, {113f, 72f}, {228f, 18f}, {365f, 13f}, {437f, 52f}, {519f, 104f}, {575f, 196f}, {592f, 300f}},
                        {{300f, 300f}, {299f, 594f}, {172f, 565f}, {79f, 478f}, {25f, 406f}, {7f, 300f}},
                        {{300f, 300f}, {592f, 300f}, {578f, 398f}, {517f, 490f}, {452f, 551f}, {379f, 572f}, {299f, 594f}}
                },
                {
                        {{299f, 4f}, {208f, 22f}, {107f, 74f}, {60f, 141f}, {16f, 214f}, {3f, 304f}, {24f, 382f}, {47f, 447f}, {93f, 501f}, {137f, 548f}, {221f, 575f}, {299f, 596f}, {300f, 447f}, {218f, 420f}, {175f, 354f}, {153f, 295f}, {186f, 208f}, {245f, 173f}, {299f, 155f}},
                        {{299f, 155f}, {390f, 184f}, {441f, 258f}, {437f, 356f}, {372f, 426f}, {300f, 447f}, {218f, 420f}, {175f, 354f}, {153f, 295f}, {186f, 208f}, {245f, 173f}},
                        {{299f, 155f}, {390f, 184f}, {441f, 258f}, {437f, 356f}, {372f, 426f}, {300f, 447f}, {299f, 596f}, {402f, 571f}, {497f, 521f}, {553f, 447f}, {588f, 367f}, {594f, 277f}, {576f, 198f}, {538f, 134f}, {471f, 59f}, {390f, 19f}, {299f, 4f}}
                },
                {
                        {{300f, 300f}, {300f, 3f}, {208f, 22f}, {107f, 74f}, {60f, 141f}, {16f, 214f}, {3f, 304f}, {5f, 299f}},
                        {{300f, 300f}, {299f, 596f}, {221f, 575f}, {137f, 548f}, {93f, 501f}, {47f, 447f}, {5f, 299f}},
                        {{300f, 300f}, {299f, 4f}, {390f, 19f}, {471f, 59f}, {538f, 134f}, {576f, 198f}, {594f, 277f}, {594f, 300f}},
                        {{300f, 300f}, {594f, 300f}, {588f, 367f}, {553f, 447f}, {497f, 521f}, {402f, 571f}, {299f, 596f}}
                },
                {
                        {{300f, 300f}, {97f, 96f}, {60f, 141f}, {107f, 74f}, {208f, 22f}, {300f, 3f}, {390f, 19f}, {471f, 59f}, {509f, 91f}},
                        {{300f, 300f}, {90f, 508f}, {137f, 548f}, {93f, 501f}, {47f, 447f}, {5f, 299f}, {3f, 304f}, {16f, 214f}, {60f, 141f}, {97f, 96f}},
                        {{300f, 300f}, {508f, 510f}, {440f, 560f}, {341f, 595f}, {239f, 590f}, {145f, 547f}, {93f, 507f}},
                        {{300f, 300f}, {509f, 91f}, {572f, 183f}, {596f, 273f}, {588f, 373f}, {560f, 440f}, {508f, 507f}}
                },
                {
                        {{300f, 3f}, {208f, 22f}, {107f, 74f}, {60f, 141f}, {16f, 214f}, {3f, 304f}, {5f, 299f}, {157f, 299f}, {167f, 235f}, {215f, 179f}, {297f, 154f}},
                        {{594f, 300f}, {594f, 277f}, {576f, 198f}, {538f, 134f}, {471f, 59f}, {390f, 19f}, {299f, 4f}, {299f, 155f}, {390f, 184f}, {441f, 258f}, {437f, 356f}, {444f, 300f}},
                        {{299f, 155f}, {390f, 184f}, {441f, 258f}, {437f, 356f}, {372f, 426f}, {300f, 447f}, {218f, 420f}, {175f, 354f}, {153f, 295f}, {186f, 208f}, {245f, 173f}},
                        {{5f, 299f}, {24f, 382f}, {47f, 447f}, {93f, 501f}, {137f, 548f}, {221f, 575f}, {299f, 596f}, {316f, 597f}, {402f, 571f}, {497f, 521f}, {553f, 447f}, {588f, 367f}, {594f, 300f}, {444f, 300f}, {431f, 360f}, {395f, 411f}, {300f, 447f}, {218f, 420f}, {175f, 354f}, {153f, 295f}, {158f, 300f}}
                },
                {
                        {{92f, 94f}, {171f, 32f}, {287f, 3f}, {427f, 31f}, {508f, 91f}, {400f, 198f}, {331f, 156f}, {236f, 170f}, {195f, 199f}},
                        {{90f, 92f}, {24f, 189f}, {4f, 275f}, {18f, 394f}, {43f, 447f}, {90f, 507f}, {200f, 400f}, {158f, 340f}, {161f, 251f}, {197f, 201f}},
                        {{299f, 155f}, {390f, 184f}, {441f, 258f}, {437f, 356f}, {372f, 426f}, {300f, 447f}, {218f, 420f}, {175f, 354f}, {153f, 295f}, {186f, 208f}, {245f, 173f}},
                        {{95f, 504f}, {164f, 563f}, {266f, 595f}, {422f, 571f}, {506f, 509f}, {399f, 402f}, {324f, 445f}, {245f, 435f}, {199f, 400f}},
                        {{506f, 93f}, {570f, 178f}, {595f, 268f}, {586f, 381f}, {552f, 454f}, {504f, 509f}, {401f, 402f}, {443f, 334f}, {438f, 248f}, {402f, 197f}}
                },
                {
                        {{300f, 3f}, {208f, 22f}, {107f, 74f}, {60f, 141f}, {16f, 214f}, {3f, 304f}, {5f, 299f}, {196f, 298f}, {168f, 271f}, {258f, 259f}, {299f, 179f}},
                        {{5f, 299f}, {24f, 382f}, {47f, 447f}, {93f, 501f}, {137f, 548f}, {221f, 575f}, {299f, 596f}, {300f, 384f}, {218f, 426f}, {234f, 337f}, {196f, 298f}},
                        {{299f, 179f}, {339f, 257f}, {433f, 272f}, {407f, 298f}, {366f, 334f}, {382f, 427f}, {300f, 384f}, {218f, 426f}, {234f, 337f}, {196f, 298f}, {168f, 271f}, {258f, 259f}},
                        {{594f, 300f}, {594f, 277f}, {576f, 198f}, {538f, 134f}, {471f, 59f}, {390f, 19f}, {299f, 4f}, {299f, 179f}, {339f, 257f}, {433f, 272f}, {407f, 298f}},
                        {{299f, 596f}, {316f, 597f}, {402f, 571f}, {497f, 521f}, {553f, 447f}, {594f, 300f}, {407f, 298f}, {366f, 334f}, {382f, 427f}, {300f, 384f}}
                },
                {
                        {{299f, 6f}, {184f, 26f}, {56f, 129f}, {12f, 239f}, {8f, 299f}, {159f, 298f}, {230f, 179f}, {299f, 176f}},
                        {{5f, 300f}, {28f, 420f}, {99f, 519f}, {210f, 583f}, {299f, 592f}, {300f, 422f}, {231f, 421f}, {159f, 298f}},
                        {{299f, 176f}, {368f, 178f}, {439f, 300f}, {369f, 421f}, {300f, 422f}, {231f, 421f}, {159f, 298f}, {230f, 179f}},
                        {{595f, 300f}, {576f, 190f}, {512f, 92f}, {392f, 17f}, {299f, 4f}, {299f, 176f}, {368f, 178f}, {439f, 300f}},
                        {{298f, 596f}, {438f, 562f}, {542f, 467f}, {587f, 369f}, {593f, 299f}, {439f, 300f}, {369f, 421f}, {300f, 422f}}
                },
                {
                        {{300f, 300f}, {300f, 3f}, {200f, 20f}, {95f, 90f}, {47f, 152f}},
                        {{300f, 300f}, {47f, 152f}, {11f, 236f}, {8f, 350f}, {44f, 446f}},
                        {{300f, 300f}, {46f, 447f}, {110f, 527f}, {191f, 575f}, {300f, 595f}},
                        {{300f, 300f}, {300f, 5f}, {411f, 24f}, {497f, 78f}, {555f, 152f}},
                        {{300f, 300f}, {555f, 153f}, {593f, 250f}, {594f, 345f}, {556f, 448f}},
                        {{300f, 300f}, {556f, 448f}, {487f, 530f}, {386f, 584f}, {300f, 596f}}
                },
                {
                        {{19f, 206f}, {67f, 115f}, {170f, 33f}, {299f, 3f}, {299f, 153f}, {208f, 184f}, {161f, 253f}},
                        {{124f, 535f}, {44f, 451f}, {3f, 329f}, {19f, 207f}, {161f, 253f}, {161f, 348f}, {214f, 418f}},
                        {{299f, 153f}, {208f, 184f}, {161f, 253f}, {161f, 348f}, {214f, 418f}, {299f, 445f}, {386f, 417f}, {441f, 340f}, {439f, 254f}, {389f, 182f}},
                        {{471f, 533f}, {373f, 587f}, {230f, 588f}, {124f, 536f}, {214f, 418f}, {299f, 445f}, {386f, 417f}},
                        {{299f, 4f}, {421f, 30f}, {527f, 110f}, {580f, 208f}, {439f, 254f}, {389f, 182f}, {299f, 153f}},
                        {{578f, 208f}, {596f, 319f}, {556f, 449f}, {475f, 537f}, {386f, 417f}, {441f, 340f}, {439f, 254f}}
                },
                {
                        {{299f, 3f}, {148f, 44f}, {65f, 125f}, {21f, 207f}, {153f, 248f}, {169f, 206f}, {299f, 193f}},
                        {{124f, 536f}, {35f, 435f}, {4f, 313f}, {21f, 207f}, {153f, 248f}, {218f, 319f}, {209f, 425f}},
                        {{299f, 193f}, {169f, 206f}, {153f, 248f}, {218f, 319f}, {209f, 425f}, {247f, 459f}, {324f, 388f}, {370f, 397f}, {442f, 387f}, {430f, 339f}, {382f, 273f}, {394f, 161f}, {363f, 142f}},
                        {{473f, 536f}, {363f, 590f}, {222f, 587f}, {124f, 536f}, {209f, 425f}, {247f, 459f}, {324f, 388f}, {370f, 397f}},
                        {{300f, 5f}, {434f, 35f}, {536f, 121f}, {580f, 208f}, {382f, 273f}, {394f, 161f}, {363f, 142f}, {299f, 193f}},
                        {{579f, 206f}, {596f, 325f}, {554f, 453f}, {474f, 536f}, {370f, 397f}, {442f, 387f}, {430f, 339f}, {382f, 273f}}
                },
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}},
                {{{0f, 0f}, {600f, 0f}, {600f, 600f}, {0f, 600f}}}
        };
    }

    /**
     * Maps a regular template id to its cell polygons: case k pairs gridtemplate_k with
     * PATH_ARRAY_FRAME_REGULAR[k-1], the same position the id holds in array_regular_shapes. It
     * returns the table's own nested array, not a copy. Changing the points in the result
     * therefore changes them for every later lookup and for any drawing that reads the table.
     */
    public static float[][][] getRegularPathForLayout(int layout) {
        // This is a switch on ids rather than the array search the irregular and shape lookups
        // use. Both approaches give the same index here, because array_regular_shapes lists
        // gridtemplate_1 to gridtemplate_31 in order.
        switch (layout) {
            case R.drawable.gridtemplate_1:
                // One cell, the full square from (0, 0) to (600, 600), with no margin.
                return PATH_ARRAY_FRAME_REGULAR[0];
            case R.drawable.gridtemplate_2:
                // Two cells side by side, split at x = 300 inside the 8-unit margin.
                return PATH_ARRAY_FRAME_REGULAR[1];
            case R.drawable.gridtemplate_3:
                // Top and bottom cells split at y = 300.
                return PATH_ARRAY_FRAME_REGULAR[2];
            case R.drawable.gridtemplate_4:
                // Two triangles, one on each side of the diagonal from the top right to the bottom
                // left.
                return PATH_ARRAY_FRAME_REGULAR[3];
            case R.drawable.gridtemplate_5:
                // Two cells split by a slanted line from (438, 9) at the top to (157, 590) at the
                // bottom.
                return PATH_ARRAY_FRAME_REGULAR[4];
            case R.drawable.gridtemplate_6:
                // A band from y 8 to 199 above a larger cell that runs down to y 591.
                return PATH_ARRAY_FRAME_REGULAR[5];
            case R.drawable.gridtemplate_7:
                // Left and right cells divided by a zigzag that runs down between x 284 and x 332.
                return PATH_ARRAY_FRAME_REGULAR[6];
            case R.drawable.gridtemplate_8:
                // Two cells split by a line falling from (8, 361) on the left to (592, 241) on the
                // right.
                return PATH_ARRAY_FRAME_REGULAR[7];
            case R.drawable.gridtemplate_9:
                // Three cells formed by two slanted lines: a top-right triangle, a middle band and
                // a bottom-left triangle.
                return PATH_ARRAY_FRAME_REGULAR[8];
            case R.drawable.gridtemplate_10:
                // Three horizontal bands whose borders bend at x = 298, reaching y 216 and y 425
                // at that point.
                return PATH_ARRAY_FRAME_REGULAR[9];
            case R.drawable.gridtemplate_11:
                // Three triangles: one along the top with its tip near the centre at (295, 295),
                // one along the right edge, and a large lower-left half.
                return PATH_ARRAY_FRAME_REGULAR[10];
            case R.drawable.gridtemplate_12:
                return PATH_ARRAY_FRAME_REGULAR[11];
            case R.drawable.gridtemplate_13:
                // Three cells around a rounded middle cell traced by 14 points, which spans
                // roughly x 140 to 453.
                return PATH_ARRAY_FRAME_REGULAR[12];
            case R.drawable.gridtemplate_14:
                // A left half from x 8 to 297, beside top-right and bottom-right quarters split at
                // y 297.
                return PATH_ARRAY_FRAME_REGULAR[13];
            case R.drawable.gridtemplate_15:
                // Three cells: a top-left triangle, a slanted middle band and a bottom-right
                // triangle.
                return PATH_ARRAY_FRAME_REGULAR[14];
            case R.drawable.gridtemplate_16:
                // An upward triangle with its apex at (299, 12), flanked by a triangle on each
                // side.
                return PATH_ARRAY_FRAME_REGULAR[15];
            case R.drawable.gridtemplate_17:
                // Four quadrants meeting at (300, 300).
                return PATH_ARRAY_FRAME_REGULAR[16];
            case R.drawable.gridtemplate_18:
                // Four cells separated by a curve that runs from (9, 196) through (239, 227) and
                // (351, 331) down to (398, 590), plus a straight cut from (312, 10) to (239, 227).
                return PATH_ARRAY_FRAME_REGULAR[17];
            case R.drawable.gridtemplate_19:
                return PATH_ARRAY_FRAME_REGULAR[18];
            case R.drawable.gridtemplate_20:
                // Four cells in a pinwheel. The top-left cell reaches (358, 243) and (241, 358),
                // and the others fit around it.
                return PATH_ARRAY_FRAME_REGULAR[19];
            case R.drawable.gridtemplate_21:
                // Two columns meeting at x = 298. The left column is cut at y 355 and the right at
                // y 246, so the two cuts do not line up.
                return PATH_ARRAY_FRAME_REGULAR[20];
            case R.drawable.gridtemplate_22:
                // Four triangles that meet at two inner points, (196, 301) and (408, 300), forming
                // left, top, bottom and right pieces.
                return PATH_ARRAY_FRAME_REGULAR[21];
            case R.drawable.gridtemplate_23:
                // A tall left cell whose right edge slants from (131, 10) to (467, 590). The right
                // side is cut into three bands at y 199 and y 386.
                return PATH_ARRAY_FRAME_REGULAR[22];
            case R.drawable.gridtemplate_24:
                // Four triangles that meet at the inner point (299, 302).
                return PATH_ARRAY_FRAME_REGULAR[23];
            case R.drawable.gridtemplate_25:
                return PATH_ARRAY_FRAME_REGULAR[24];
            case R.drawable.gridtemplate_26:
                return PATH_ARRAY_FRAME_REGULAR[25];
            case R.drawable.gridtemplate_27:
                // A top-left square, a top-middle cell from x 204 to 392, a large lower-left cell,
                // and a right column split at y 299.
                return PATH_ARRAY_FRAME_REGULAR[26];
            case R.drawable.gridtemplate_28:
                return PATH_ARRAY_FRAME_REGULAR[27];
            case R.drawable.gridtemplate_29:
                // A left column x 8 to 196, a top-right band down to y 191, a middle cell from
                // (197, 189) to (403, 397), a bottom band, and a right column from x 403.
                return PATH_ARRAY_FRAME_REGULAR[28];
            case R.drawable.gridtemplate_30:
                // A central eight-point cell with four surrounding cells on the top, left, bottom
                // and right.
                return PATH_ARRAY_FRAME_REGULAR[29];
            case R.drawable.gridtemplate_31:
                // Four outer cells around a rounded central cell traced by 14 points, with its top
                // near (294, 111) and its bottom near (296, 476).
                return PATH_ARRAY_FRAME_REGULAR[30];
            // Any other id, including shape and irregular templates, returns null.
            default:
                return null;
        }
    }

    /**
     * The templates of the family of a collage type: 339 shape, 449 irregular, 101 regular; none
     * for any other type (the free collage).
     */
    public static int[] getTemplates(int type) {
        // For the three families it returns the shared array itself, so a caller that reorders it
        // breaks the index pairing that the lookup methods depend on. Any other type gets a fresh
        // zero-length array on each call rather than null, so callers can loop over it or read its
        // length without a null check.
        return type == 339 ? array_gride_shapes : type == 449 ? array_irregular_shapes
                : type == TYPE_REGULAR ? array_regular_shapes : new int[0];
    }

    /**
     * The icons of those templates, in the same order.
     */
    public static Integer[] getIcons(int type) {
        // Follows the same branches as getTemplates. For each family, the icon array and the
        // template array therefore have equal lengths (48, 32 and 31), and position i of one
        // belongs to position i of the other. Any other type gets a fresh empty Integer[].
        return type == 339 ? array_grid_icon : type == 449 ? array_irregular_icon
                : type == TYPE_REGULAR ? array_regular_icon_shape : new Integer[0];
    }

    /**
     * A linear search over the 32 irregular ids, in which the first match at position i selects
     * PATH_ARRAY_FRAME_IRREGULAR[i]. Correct results rest on both arrays keeping the same order
     * and length. Example: irregulartemplate_1 matches at i = 0 and returns two cells that meet
     * along a zigzag running between x 248 and x 369.
     */
    public static float[][][] getIrrgularPathForLayout(int layout) {
        // Reads array_irregular_shapes at call time, so assigning a new array to that public field
        // changes which layout each id reaches.
        for (int i = 0; i < array_irregular_shapes.length; i++) {
            // The comparison is between primitive ints, so matching depends only on the numeric
            // resource id.
            if (array_irregular_shapes[i] == layout) {
                return PATH_ARRAY_FRAME_IRREGULAR[i];
            }
        }
        // Reached for any id not in the irregular array, such as a regular or shape template, so
        // callers need a null check.
        return null;
    }

    /**
     * The counterpart of getRegularPathForLayout, using the same case k to index k-1 pairing into
     * ARRAY_REGULAR_ADD_BUTTON. Each result row holds four floats per cell: x and y first, then
     * two zeros. The rows follow the cell order of PATH_ARRAY_FRAME_REGULAR[k-1]. Unknown ids
     * return null, and the returned row is the table's own array.
     */
    public static float[][] getRegularAddForLayout(int layout) {
        switch (layout) {
            case R.drawable.gridtemplate_1:
                // One button at (300, 300), the centre of the single full-square cell.
                return ARRAY_REGULAR_ADD_BUTTON[0];
            case R.drawable.gridtemplate_2:
                // The left cell spans x 8 to 300 and the right cell 300 to 594, with midpoints 154
                // and 447. The buttons sit at x 163 and 447, both at y 300.
                return ARRAY_REGULAR_ADD_BUTTON[1];
            case R.drawable.gridtemplate_3:
                // Buttons at y 152 and 448, close to the midpoints 154 and 446.5 of the top cell
                // (y 8 to 300) and the bottom cell (y 300 to 593).
                return ARRAY_REGULAR_ADD_BUTTON[2];
            case R.drawable.gridtemplate_4:
                return ARRAY_REGULAR_ADD_BUTTON[3];
            case R.drawable.gridtemplate_5:
                return ARRAY_REGULAR_ADD_BUTTON[4];
            case R.drawable.gridtemplate_6:
                // The top band runs from y 8 to 199 (midpoint 103.5) and the lower cell from 198
                // to 591 (midpoint 394.5). The buttons sit at y 100 and 403.
                return ARRAY_REGULAR_ADD_BUTTON[5];
            case R.drawable.gridtemplate_7:
                return ARRAY_REGULAR_ADD_BUTTON[6];
            case R.drawable.gridtemplate_8:
                return ARRAY_REGULAR_ADD_BUTTON[7];
            case R.drawable.gridtemplate_9:
                // One button per cell of the two-diagonal layout: (488, 103) in the top-right
                // triangle, (300, 300) in the middle band and (111, 495) in the bottom-left
                // triangle.
                return ARRAY_REGULAR_ADD_BUTTON[8];
            case R.drawable.gridtemplate_10:
                return ARRAY_REGULAR_ADD_BUTTON[9];
            case R.drawable.gridtemplate_11:
                return ARRAY_REGULAR_ADD_BUTTON[10];
            case R.drawable.gridtemplate_12:
                return ARRAY_REGULAR_ADD_BUTTON[11];
            case R.drawable.gridtemplate_13:
                return ARRAY_REGULAR_ADD_BUTTON[12];
            case R.drawable.gridtemplate_14:
                // The left half, x 8 to 297, puts its button at (160, 300). The right quarters,
                // centred near x 444, put theirs at (452, 148) and (445, 443).
                return ARRAY_REGULAR_ADD_BUTTON[13];
            case R.drawable.gridtemplate_15:
                return ARRAY_REGULAR_ADD_BUTTON[14];
            case R.drawable.gridtemplate_16:
                return ARRAY_REGULAR_ADD_BUTTON[15];
            case R.drawable.gridtemplate_17:
                // Four quadrants with buttons near 155 and 444 on each axis, which are the
                // midpoints of 8 to 300 and 300 to 592.
                return ARRAY_REGULAR_ADD_BUTTON[16];
            case R.drawable.gridtemplate_18:
                return ARRAY_REGULAR_ADD_BUTTON[17];
            case R.drawable.gridtemplate_19:
                return ARRAY_REGULAR_ADD_BUTTON[18];
            case R.drawable.gridtemplate_20:
                return ARRAY_REGULAR_ADD_BUTTON[19];
            case R.drawable.gridtemplate_21:
                return ARRAY_REGULAR_ADD_BUTTON[20];
            case R.drawable.gridtemplate_22:
                return ARRAY_REGULAR_ADD_BUTTON[21];
            case R.drawable.gridtemplate_23:
                return ARRAY_REGULAR_ADD_BUTTON[22];
            case R.drawable.gridtemplate_24:
                return ARRAY_REGULAR_ADD_BUTTON[23];
            case R.drawable.gridtemplate_25:
                return ARRAY_REGULAR_ADD_BUTTON[24];
            case R.drawable.gridtemplate_26:
                // The four top columns span x 8 to 154, 154 to 299, 299 to 444 and 444 to 591,
                // with midpoints 81, 226.5, 371.5 and 517.5. Their buttons at x 84, 228, 372 and
                // 524 all sit at y 147. The fifth button, at (300, 452), lies in the bottom band
                // from y 307 to 591.
                return ARRAY_REGULAR_ADD_BUTTON[25];
            case R.drawable.gridtemplate_27:
                return ARRAY_REGULAR_ADD_BUTTON[26];
            case R.drawable.gridtemplate_28:
                return ARRAY_REGULAR_ADD_BUTTON[27];
            case R.drawable.gridtemplate_29:
                return ARRAY_REGULAR_ADD_BUTTON[28];
            case R.drawable.gridtemplate_30:
                return ARRAY_REGULAR_ADD_BUTTON[29];
            case R.drawable.gridtemplate_31:
                return ARRAY_REGULAR_ADD_BUTTON[30];
            // Any id outside gridtemplate_1 to gridtemplate_31 returns null.
            default:
                return null;
        }
    }

    /**
     * The same search as getIrrgularPathForLayout over array_irregular_shapes, returning row i of
     * ARRAY_IRREGULAR_ADD_BUTTON. Each row holds one point per cell of
     * PATH_ARRAY_FRAME_IRREGULAR[i]. For example, index 0 gives (154, 303) and (475, 301), one for
     * each side of its zigzag split.
     */
    public static float[][] getIrrgularAddForLayout(int layout) {
        for (int i = 0; i < array_irregular_shapes.length; i++) {
            if (array_irregular_shapes[i] == layout) {
                return ARRAY_IRREGULAR_ADD_BUTTON[i];
            }
        }
        // Null for ids outside the irregular family.
        return null;
    }

    /**
     * A search over the 48 shape ids, where position i picks row i of ARRAY_SHAPE_ADD_BUTTON. Rows
     * 28 to 47 each hold a single point, usually (300, 300), for their one full-square cell.
     */
    public static float[][] getShapeAddForLayout(int layout) {
        for (int i = 0; i < array_gride_shapes.length; i++) {
            if (array_gride_shapes[i] == layout) {
                return ARRAY_SHAPE_ADD_BUTTON[i];
            }
        }
        // Null for ids outside the shape family.
        return null;
    }

    /**
     * Ignores its argument and returns null for every layout, so a caller must treat its result as
     * absent.
     */
    public static float[][] getArrayForLayout(int layout) {
        return null;
    }

    /**
     * The same search, but into PATH_ARRAY_SHAPE_GRID. Example: shapetemplate_1 at index 0 gives
     * five cells, four corner pieces around a central hexagon with corners (211, 144), (389, 144),
     * (480, 301), (389, 453), (210, 456) and (118, 300). shapetemplate_29 to shapetemplate_48 each
     * return one cell covering the full square.
     */
    public static float[][][] getShapePathForLayout(int layout) {
        for (int i = 0; i < array_gride_shapes.length; i++) {
            if (array_gride_shapes[i] == layout) {
                // Returns the table's own nested array, so a caller's edits to its points persist
                // for later lookups.
                return PATH_ARRAY_SHAPE_GRID[i];
            }
        }
        // Null for ids outside the shape family.
        return null;
    }
}
