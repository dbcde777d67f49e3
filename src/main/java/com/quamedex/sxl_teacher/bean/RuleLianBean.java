/*
 * Holds eight int fields with plain accessors. Each name matches a String field in RuleBean. Unset
 * fields read as 0, not null.
 */
package com.quamedex.sxl_teacher.bean;

public class RuleLianBean {
    //声明成员变量
    private int kousuan;
    private int kousuanf;
    private int jisuan;
    private int jisuanf;
    /**
     * tiankong has no suffixed partner here, and zonghef has no unsuffixed one.
     */
    private int tiankong;
    private int zonghef;
    /**
     * xuanzhe, not xuanze, pairs with xuanzhef.
     */
    private int xuanzhe;
    private int xuanzhef;

    public int getKousuan() {
        return kousuan;
    }

    public void setKousuan(int kousuan) {
        this.kousuan = kousuan;
    }

    public int getKousuanf() {
        return kousuanf;
    }

    public void setKousuanf(int kousuanf) {
        this.kousuanf = kousuanf;
    }

    public int getJisuan() {
        return jisuan;
    }

    public void setJisuan(int jisuan) {
        this.jisuan = jisuan;
    }

    public int getJisuanf() {
        return jisuanf;
    }

    public void setJisuanf(int jisuanf) {
        this.jisuanf = jisuanf;
    }

    public int getTiankong() {
        return tiankong;
    }

    public void setTiankong(int tiankong) {
        this.tiankong = tiankong;
    }

    public int getZonghef() {
        return zonghef;
    }

    public void setZonghef(int zonghef) {
        this.zonghef = zonghef;
    }

    public int getXuanzhe() {
        return xuanzhe;
    }

    public void setXuanzhe(int xuanzhe) {
        this.xuanzhe = xuanzhe;
    }

    public int getXuanzhef() {
        return xuanzhef;
    }

    public void setXuanzhef(int xuanzhef) {
        this.xuanzhef = xuanzhef;
    }
}
