/*
 * Holds one int pair, lingmo and lingmof, which match RuleBean's String fields of the same names;
 * unset values are 0.
 */
package com.quamedex.sxl_teacher.bean;

public class RuleXiBean {
    //声明成员变量
    private int lingmo;
    private int lingmof;

    public int getLingmo() {
        return lingmo;
    }

    public void setLingmo(int lingmo) {
        this.lingmo = lingmo;
    }

    public int getLingmof() {
        return lingmof;
    }

    public void setLingmof(int lingmof) {
        this.lingmof = lingmof;
    }
}
