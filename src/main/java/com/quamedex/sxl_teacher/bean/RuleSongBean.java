/*
 * Holds fourteen int fields with plain accessors, as seven pairs of a base name and the same name
 * with _f. Every name, from tiankong through shiping_f, also appears as a String field in
 * RuleBean. Unset values are 0 rather than null, so an unset field and an explicit zero look the
 * same.
 */
package com.quamedex.sxl_teacher.bean;

public class RuleSongBean {
    //声明成员变量
    private int tiankong;
    /**
     * The suffix here includes an underscore, unlike RuleLianBean's f-suffixed names.
     */
    private int tiankong_f;
    private int lianxian;
    private int lianxian_f;
    /**
     * pinshi, not the similar xuanzhe family, belongs to this group.
     */
    private int pinshi;
    private int pinshi_f;
    private int xuanze;
    private int xuanze_f;
    private int panduan;
    private int panduan_f;
    private int langsong;
    private int langsong_f;
    private int shiping;
    private int shiping_f;

    /**
     * Accessors copy the field names exactly, so a field such as tiankong_f is reached through
     * getTiankong_f and setTiankong_f.
     */
    public int getTiankong() {
        return tiankong;
    }

    public void setTiankong(int tiankong) {
        this.tiankong = tiankong;
    }

    public int getTiankong_f() {
        return tiankong_f;
    }

    public void setTiankong_f(int tiankong_f) {
        this.tiankong_f = tiankong_f;
    }

    public int getLianxian() {
        return lianxian;
    }

    public void setLianxian(int lianxian) {
        this.lianxian = lianxian;
    }

    public int getLianxian_f() {
        return lianxian_f;
    }

    public void setLianxian_f(int lianxian_f) {
        this.lianxian_f = lianxian_f;
    }

    public int getPinshi() {
        return pinshi;
    }

    public void setPinshi(int pinshi) {
        this.pinshi = pinshi;
    }

    public int getPinshi_f() {
        return pinshi_f;
    }

    public void setPinshi_f(int pinshi_f) {
        this.pinshi_f = pinshi_f;
    }

    public int getXuanze() {
        return xuanze;
    }

    public void setXuanze(int xuanze) {
        this.xuanze = xuanze;
    }

    public int getXuanze_f() {
        return xuanze_f;
    }

    public void setXuanze_f(int xuanze_f) {
        this.xuanze_f = xuanze_f;
    }

    public int getPanduan() {
        return panduan;
    }

    public void setPanduan(int panduan) {
        this.panduan = panduan;
    }

    public int getPanduan_f() {
        return panduan_f;
    }

    public void setPanduan_f(int panduan_f) {
        this.panduan_f = panduan_f;
    }

    public int getLangsong() {
        return langsong;
    }

    public void setLangsong(int langsong) {
        this.langsong = langsong;
    }

    public int getLangsong_f() {
        return langsong_f;
    }

    public void setLangsong_f(int langsong_f) {
        this.langsong_f = langsong_f;
    }

    public int getShiping() {
        return shiping;
    }

    public void setShiping(int shiping) {
        this.shiping = shiping;
    }

    public int getShiping_f() {
        return shiping_f;
    }

    public void setShiping_f(int shiping_f) {
        this.shiping_f = shiping_f;
    }
}
