/*
 * Lays out a fixed set of named views as fractions of the padded parent size by writing each one's
 * width, height, left and top through the wrapper stored under its name in props. Every coordinate
 * scales with paddingWidth or paddingHeight, so the same proportions hold at any screen size. All
 * offsets are fractions of the whole padded area, not of any containing panel. Each view is set on
 * its own, so the statements can run in any order.
 */
package com.welvato.pptx.to.video.designerscripts;

public class LS_main {

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues newValue, java.util.Map oldValue, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int paddingWidth, int paddingHeight, float scale) throws Exception {
// Sets the layout builder's scale rate before any view is positioned.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// panel1 takes the top 70% of the height and panel2 (top 0.7, height 0.3) takes the rest, so
// together they cover the full height.
props.get("panel1").vw.setWidth((int)(1d*paddingWidth));
props.get("panel1").vw.setHeight((int)(0.7d*paddingHeight));
props.get("panel1").vw.setLeft(0);
props.get("panel1").vw.setTop(0);
// label1 is centered horizontally, with 10% margins on each side (0.1 + 0.8 + 0.1); label3 below
// it uses 0.25 + 0.5 + 0.25 for the same effect.
props.get("label1").vw.setWidth((int)(0.8d*paddingWidth));
props.get("label1").vw.setHeight((int)(0.2d*paddingHeight));
props.get("label1").vw.setLeft((int)(0.1d*paddingWidth));
props.get("label1").vw.setTop((int)(0.2d*paddingHeight));
props.get("label3").vw.setWidth((int)(0.5d*paddingWidth));
props.get("label3").vw.setHeight((int)(0.1d*paddingHeight));
props.get("label3").vw.setLeft((int)(0.25d*paddingWidth));
props.get("label3").vw.setTop((int)(0.45d*paddingHeight));
// Both sides come from paddingHeight, making a square; left = paddingWidth - side pins it to the
// right edge, e.g. width 1000, height 2000 gives side 200 and left 800.
props.get("label4").vw.setWidth((int)(0.1d*paddingHeight));
props.get("label4").vw.setHeight((int)(0.1d*paddingHeight));
props.get("label4").vw.setLeft((int)((1d*paddingWidth) - (0.1d*paddingHeight)));
props.get("label4").vw.setTop(0);
// Same height-based square as label4, but pinned to the top-left corner.
props.get("button2").vw.setWidth((int)(0.1d*paddingHeight));
props.get("button2").vw.setHeight((int)(0.1d*paddingHeight));
props.get("button2").vw.setLeft(0);
props.get("button2").vw.setTop(0);
props.get("panel2").vw.setWidth((int)(1d*paddingWidth));
props.get("panel2").vw.setHeight((int)(0.3d*paddingHeight));
props.get("panel2").vw.setLeft(0);
props.get("panel2").vw.setTop((int)(0.7d*paddingHeight));
props.get("label2").vw.setWidth((int)(0.6d*paddingWidth));
props.get("label2").vw.setHeight((int)(0.1d*paddingHeight));
props.get("label2").vw.setLeft((int)(0.2d*paddingWidth));
// label2 (top 0.02) and label6 (top 0.14) share width 0.6 and left 0.2, so they form a centered
// column.
props.get("label2").vw.setTop((int)(0.02d*paddingHeight));
props.get("label6").vw.setWidth((int)(0.6d*paddingWidth));
props.get("label6").vw.setHeight((int)(0.1d*paddingHeight));
props.get("label6").vw.setLeft((int)(0.2d*paddingWidth));
props.get("label6").vw.setTop((int)(0.14d*paddingHeight));
// checkbox1 and label5 split one row at top 0.25 into two halves, [0, 0.5) and [0.5, 1.0).
props.get("checkbox1").vw.setWidth((int)(0.5d*paddingWidth));
props.get("checkbox1").vw.setHeight((int)(0.05d*paddingHeight));
props.get("checkbox1").vw.setLeft(0);
props.get("checkbox1").vw.setTop((int)(0.25d*paddingHeight));
props.get("label5").vw.setWidth((int)(0.5d*paddingWidth));
props.get("label5").vw.setHeight((int)(0.05d*paddingHeight));
props.get("label5").vw.setLeft((int)(0.5d*paddingWidth));
props.get("label5").vw.setTop((int)(0.25d*paddingHeight));
props.get("panel3").vw.setWidth((int)(1d*paddingWidth));
props.get("panel3").vw.setHeight((int)(1d*paddingHeight));
props.get("panel3").vw.setLeft(0);
props.get("panel3").vw.setTop(0);
// panel5 and imageview1 share the top 80%, and panel4 starts at 0.8 with height 0.2 to fill the
// remainder.
props.get("panel5").vw.setWidth((int)(1d*paddingWidth));
props.get("panel5").vw.setHeight((int)(0.8d*paddingHeight));
props.get("panel5").vw.setLeft(0);
props.get("panel5").vw.setTop(0);
props.get("imageview1").vw.setWidth((int)(1d*paddingWidth));
props.get("imageview1").vw.setHeight((int)(0.8d*paddingHeight));
props.get("imageview1").vw.setLeft(0);
props.get("imageview1").vw.setTop(0);
props.get("panel4").vw.setWidth((int)(1d*paddingWidth));
props.get("panel4").vw.setHeight((int)(0.2d*paddingHeight));
props.get("panel4").vw.setLeft(0);
props.get("panel4").vw.setTop((int)(0.8d*paddingHeight));
// At top 0 the row is tiled left to right: button3 [0,0.1), spinner1 [0.1,0.5), button4 [0.5,0.6),
// button5 [0.6,0.8), label7 [0.8,1.0]; the casts truncate, so 0.1*1005 gives 100.
props.get("button3").vw.setWidth((int)(0.1d*paddingWidth));
props.get("button3").vw.setHeight((int)(0.1d*paddingHeight));
props.get("button3").vw.setLeft(0);
props.get("button3").vw.setTop(0);
props.get("spinner1").vw.setWidth((int)(0.4d*paddingWidth));
props.get("spinner1").vw.setHeight((int)(0.08d*paddingHeight));
props.get("spinner1").vw.setLeft((int)(0.1d*paddingWidth));
props.get("spinner1").vw.setTop((int)(0.01d*paddingHeight));
props.get("button4").vw.setWidth((int)(0.1d*paddingWidth));
props.get("button4").vw.setHeight((int)(0.1d*paddingHeight));
props.get("button4").vw.setLeft((int)(0.5d*paddingWidth));
props.get("button4").vw.setTop(0);
props.get("button5").vw.setWidth((int)(0.2d*paddingWidth));
props.get("button5").vw.setHeight((int)(0.1d*paddingHeight));
props.get("button5").vw.setTop(0);
props.get("button5").vw.setLeft((int)(0.6d*paddingWidth));
props.get("label7").vw.setWidth((int)(0.2d*paddingWidth));
props.get("label7").vw.setHeight((int)(0.1d*paddingHeight));
props.get("label7").vw.setTop(0);
props.get("label7").vw.setLeft((int)(0.8d*paddingWidth));
// At top 0.1 a second row tiles checkbox2 [0,0.4), checkbox3 [0.4,0.8) and button1 [0.8,1.0].
props.get("checkbox2").vw.setWidth((int)(0.4d*paddingWidth));
props.get("checkbox2").vw.setHeight((int)(0.1d*paddingHeight));
props.get("checkbox2").vw.setTop((int)(0.1d*paddingHeight));
props.get("checkbox2").vw.setLeft(0);
props.get("checkbox3").vw.setWidth((int)(0.4d*paddingWidth));
props.get("checkbox3").vw.setHeight((int)(0.1d*paddingHeight));
props.get("checkbox3").vw.setTop((int)(0.1d*paddingHeight));
props.get("checkbox3").vw.setLeft((int)(0.4d*paddingWidth));
props.get("button1").vw.setWidth((int)(0.2d*paddingWidth));
props.get("button1").vw.setHeight((int)(0.1d*paddingHeight));
props.get("button1").vw.setTop((int)(0.1d*paddingHeight));
props.get("button1").vw.setLeft((int)(0.8d*paddingWidth));
}

}
