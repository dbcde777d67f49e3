// Stand-in for the addapp pickers' LineConfig: the colour and alpha of the divider lines.
package cn.addapp.pickers.common;

public class LineConfig {

    private int color;
    private int alpha;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
