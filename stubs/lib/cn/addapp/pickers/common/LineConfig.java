// Stand-in for the addapp pickers' LineConfig: the colour and alpha of the divider lines, not kept, as the stand-in's dialog draws none.
package cn.addapp.pickers.common;

public class LineConfig {

    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }
}
