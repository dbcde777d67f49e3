/*
 * Holds 24 String fields, each with a plain getter and setter and no validation. Its field names
 * cover every int field of RuleLianBean, RuleSongBean and RuleXiBean, plus tiankongl, which none
 * of them has. Unset fields here are null, while the matching int fields in those beans default to
 * 0. Any copy between them therefore needs a String-to-int conversion and its own handling of null
 * or non-numeric text.
 */
package com.quamedex.sxl_teacher.bean;

public class RuleBean {
    //声明成员变量
    private String tiankong;
    /**
     * A separate field from tiankong; the two names differ only by the trailing l.
     */
    private String tiankongl;
    private String tiankong_f;
    private String lianxian;
    private String lianxian_f;
    /**
     * Has no unsuffixed zonghe partner in this class.
     */
    private String zonghef;
    /**
     * From pinshi through shiping the pairs use an underscore suffix, _f.
     */
    private String pinshi;
    private String pinshi_f;
    /**
     * xuanze and xuanzhe, with their suffixed forms, are four distinct fields; xuanze's partner
     * uses _f while xuanzhe's uses f with no underscore.
     */
    private String xuanze;
    private String xuanze_f;
    private String xuanzhe;
    private String xuanzhef;
    private String panduan;
    private String panduan_f;
    private String langsong;
    private String langsong_f;
    private String shiping;
    private String shiping_f;
    /**
     * lingmo, kousuan and jisuan pair with an f suffix that has no underscore. Anything that maps
     * values by name must match these exact spellings.
     */
    private String lingmo;
    private String lingmof;
    private String kousuan;
    private String kousuanf;
    private String jisuan;
    private String jisuanf;


    /**
     * Each accessor name copies its field name exactly, underscores included, as in getTiankong_f.
     */
    public String getTiankong() {
        return tiankong;
    }

    public void setTiankong(String tiankong) {
        this.tiankong = tiankong;
    }

    public String getTiankong_f() {
        return tiankong_f;
    }

    public void setTiankong_f(String tiankong_f) {
        this.tiankong_f = tiankong_f;
    }

    public String getLianxian() {
        return lianxian;
    }

    public void setLianxian(String lianxian) {
        this.lianxian = lianxian;
    }

    public String getLianxian_f() {
        return lianxian_f;
    }

    public void setLianxian_f(String lianxian_f) {
        this.lianxian_f = lianxian_f;
    }

    public String getPinshi() {
        return pinshi;
    }

    public void setPinshi(String pinshi) {
        this.pinshi = pinshi;
    }

    public String getPinshi_f() {
        return pinshi_f;
    }

    public void setPinshi_f(String pinshi_f) {
        this.pinshi_f = pinshi_f;
    }

    public String getXuanze() {
        return xuanze;
    }

    public void setXuanze(String xuanze) {
        this.xuanze = xuanze;
    }

    public String getXuanze_f() {
        return xuanze_f;
    }

    public void setXuanze_f(String xuanze_f) {
        this.xuanze_f = xuanze_f;
    }

    public String getPanduan() {
        return panduan;
    }

    public void setPanduan(String panduan) {
        this.panduan = panduan;
    }

    public String getPanduan_f() {
        return panduan_f;
    }

    public void setPanduan_f(String panduan_f) {
        this.panduan_f = panduan_f;
    }

    public String getLangsong() {
        return langsong;
    }

    public void setLangsong(String langsong) {
        this.langsong = langsong;
    }

    public String getLangsong_f() {
        return langsong_f;
    }

    public void setLangsong_f(String langsong_f) {
        this.langsong_f = langsong_f;
    }

    public String getShiping() {
        return shiping;
    }

    public void setShiping(String shiping) {
        this.shiping = shiping;
    }

    public String getShiping_f() {
        return shiping_f;
    }

    public void setShiping_f(String shiping_f) {
        this.shiping_f = shiping_f;
    }

    public String getLingmo() {
        return lingmo;
    }

    public void setLingmo(String lingmo) {
        this.lingmo = lingmo;
    }

    public String getLingmof() {
        return lingmof;
    }

    public void setLingmof(String lingmof) {
        this.lingmof = lingmof;
    }

    public String getKousuan() {
        return kousuan;
    }

    public void setKousuan(String kousuan) {
        this.kousuan = kousuan;
    }

    public String getKousuanf() {
        return kousuanf;
    }

    public void setKousuanf(String kousuanf) {
        this.kousuanf = kousuanf;
    }

    public String getJisuan() {
        return jisuan;
    }

    public void setJisuan(String jisuan) {
        this.jisuan = jisuan;
    }

    public String getJisuanf() {
        return jisuanf;
    }

    public void setJisuanf(String jisuanf) {
        this.jisuanf = jisuanf;
    }

    /**
     * The accessors for tiankongl, zonghef, xuanzhe and xuanzhef come after the others, out of
     * field order.
     */
    public String getTiankongl() {
        return tiankongl;
    }

    public void setTiankongl(String tiankongl) {
        this.tiankongl = tiankongl;
    }

    public String getZonghef() {
        return zonghef;
    }

    public void setZonghef(String zonghef) {
        this.zonghef = zonghef;
    }

    public String getXuanzhe() {
        return xuanzhe;
    }

    public void setXuanzhe(String xuanzhe) {
        this.xuanzhe = xuanzhe;
    }

    public String getXuanzhef() {
        return xuanzhef;
    }

    public void setXuanzhef(String xuanzhef) {
        this.xuanzhef = xuanzhef;
    }
}
