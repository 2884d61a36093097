/*
 * Plain holder for one product's price fields (fee and o_fee as floats), coin, bonus and ticket
 * amounts, labels and images. It also carries a local selection flag. Unlike most of the package's
 * data classes it is not Serializable.
 */
package com.drabenix.wawaji.network.data;

public class ProductBean {

    public int getBonus() {
        return bonus;
    }

    private int bonus;

    public long getCoins() {
        return coins;
    }

    private long coins;

    public String getDesc() {
        return desc;
    }

    private String desc;

    public float getFee() {
        return fee;
    }

    private float fee;

    public String getIcon() {
        return icon;
    }

    private String icon;

    public String getIconimg() {
        return iconimg;
    }

    private String iconimg;

    public String getLabel() {
        return label;
    }

    private String label;

    public String getName() {
        return name;
    }

    private String name;

    public float getO_fee() {
        return o_fee;
    }

    private float o_fee;


    public int getStatus() {
        return status;
    }

    private int status;

    public long getTickets() {
        return tickets;
    }

    private long tickets;

    public int getUid() {
        return uid;
    }

    private int uid;

    public String get_id() {
        return _id;
    }

    private String _id;
    /**
     * Starts false on every new instance and is changed only through setSelected.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns this, so a flag can be set while the product is being passed along.
     */
    public ProductBean setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }
}
