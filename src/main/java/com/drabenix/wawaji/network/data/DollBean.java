/*
 * Serializable description of a single item, with its prices in coins, gems and exchange values,
 * its images, level, type codes and a nested product holding style names. Most fields can only be
 * read; the one setter, set_id, returns the instance so that an id-only stub can be built in a
 * single expression, as GrabBean does.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;
import java.util.List;

public class DollBean implements Serializable {

    private long coins;

    public long getCoins() {
        return coins;
    }

    private String coverimg;

    public String getCoverimg() {
        return coverimg;
    }

    /**
     * Null when the source held no list, since no default value is assigned.
     */
    private List<String> descimgs;

    public List<String> getDescimgs() {
        return descimgs;
    }

    private String displayimg;

    public String getDisplayimg() {
        return displayimg;
    }

    private long exchangeCoins;
    private long exchangeGems;

    public long getExchangeCoins() {
        return exchangeCoins;
    }

    public long getExchangeGems() {
        return exchangeGems;
    }


    private ExtraBean extra;

    private int idnumber;

    private int level;

    private String link;

    private String name;

    private int oos;

    /**
     * Inside this class the name ProductBean resolves to the nested static class below, not to the
     * top-level ProductBean in the same package.
     */
    private ProductBean product;

    public int getSubtype() {
        return subtype;
    }

    private int subtype;
    private int type;
    private String _id;

    public ExtraBean getExtra() {
        return extra;
    }

    public int getIdnumber() {
        return idnumber;
    }

    public int getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getOos() {
        return oos;
    }

    public ProductBean getProduct() {
        return product;
    }

    public int getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Returns this for chaining, as in new DollBean().set_id(id).
     */
    public DollBean set_id(String _id) {
        this._id = _id;
        return this;
    }

    /**
     * Holds only the array of style strings; it is serializable so that the enclosing DollBean can
     * be serialized.
     */
    public static class ProductBean implements Serializable {

        public String[] getStyles() {
            return styles;
        }

        private String[] styles;

    }
}
