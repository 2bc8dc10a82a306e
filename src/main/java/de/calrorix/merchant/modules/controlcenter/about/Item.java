/*
 * Describes one list row: an integer type taken from the constants below, an untyped data payload
 * and a flag that says whether its icon shows. The type alone decides the icon. getIconKey maps
 * the type to a ShoreFont icon key, and getTextSizeForIcon turns such a key into a text size, so a
 * row view can ask the item for the key and then the size. Nothing changes an Item after
 * construction, because there are no setters.
 */
package de.calrorix.merchant.modules.controlcenter.about;

import androidx.annotation.Nullable;

import de.calrorix.merchant.iconfonts.ShoreFont;

public class Item {

    /**
     * The type codes run from 0 to 22 with no gaps or duplicates. The constructors still accept a
     * code outside this set, and such an item simply gets no icon.
     */
    public static final int ITEM_TYPE_SECTION = 0;

    // Detail Items
    public static final int ITEM_TYPE_DETAIL_PHONE = 1;
    public static final int ITEM_TYPE_DETAIL_EMAIL = 2;
    public static final int ITEM_TYPE_DETAIL_ADDRESS = 3;
    public static final int ITEM_TYPE_DETAIL_DATE = 4;
    public static final int ITEM_TYPE_DETAIL_ATTACHMENT = 5;
    public static final int ITEM_TYPE_DETAIL_ATTRIBUTE = 6;
    public static final int ITEM_TYPE_DETAIL_CUSTOMER_GROUP = 7;


    public static final int ITEM_TYPE_SEPERATOR = 8;
    public static final int ITEM_TYPE_CUSTOMER_EDIT_HEADER = 9;

    // Edit Items
    public static final int ITEM_TYPE_BRANCH = 10;

    public static final int ITEM_TYPE_MORE_FIELDS_BUTTON = 11;
    public static final int ITEM_TYPE_EDIT_EMAIL = 12;
    public static final int ITEM_TYPE_EDIT_PHONE = 13;
    public static final int ITEM_TYPE_EDIT_ADDRESS = 14;
    public static final int ITEM_TYPE_EDIT_DATE = 15;
    public static final int ITEM_TYPE_EDIT_ATTACHMENT = 16;
    public static final int ITEM_TYPE_ADD_ATTACHMENT = 17;
    public static final int ITEM_TYPE_EDIT_CUSTOMER_GROUP = 18;
    public static final int ITEM_TYPE_EDIT_ATTRIBUTE_TEXT = 19;
    public static final int ITEM_TYPE_EDIT_ATTRIBUTE_LIST = 20;
    public static final int ITEM_TYPE_EDIT_IDENTITY = 21;

    public static final int ITEM_TYPE_ABOUT_BUTTON = 22;
    private int type;
    /**
     * The class of the payload depends on the type, so callers must cast it themselves. It may be
     * null, since nothing checks it.
     */
    private Object data;
    private boolean iconVisible;

    /**
     * This form hides the icon by default. Use the three-argument constructor to show it.
     */
    public Item(int type, Object data) {
        this.type = type;
        this.iconVisible = false;
        this.data = data;
    }

    public Item(int type, boolean iconVisible, Object data) {
        this.type = type;
        this.iconVisible = iconVisible;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public boolean getIconVisible() {
        return iconVisible;
    }

    public String getIconKey() {
        return getIconKeyForItemType(type);
    }


    /**
     * The detail and edit variants of the same field share an icon. For example,
     * ITEM_TYPE_DETAIL_PHONE (1) and ITEM_TYPE_EDIT_PHONE (13) both map to sh_call.
     */
    private String getIconKeyForItemType(final int itemType) {
        switch (itemType) {
            case Item.ITEM_TYPE_DETAIL_PHONE:
            case Item.ITEM_TYPE_EDIT_PHONE:
                return ShoreFont.Icon.sh_call.getIconKey();
            case Item.ITEM_TYPE_DETAIL_EMAIL:
            case Item.ITEM_TYPE_EDIT_EMAIL:
                return ShoreFont.Icon.sh_message.getIconKey();
            case Item.ITEM_TYPE_DETAIL_ADDRESS:
            case Item.ITEM_TYPE_EDIT_ADDRESS:
                return ShoreFont.Icon.sh_map.getIconKey();
            case Item.ITEM_TYPE_DETAIL_DATE:
            case Item.ITEM_TYPE_EDIT_DATE:
                return ShoreFont.Icon.sh_today.getIconKey();
            case Item.ITEM_TYPE_DETAIL_ATTACHMENT:
            case Item.ITEM_TYPE_EDIT_ATTACHMENT:
            case Item.ITEM_TYPE_ADD_ATTACHMENT:
                return ShoreFont.Icon.sh_attachment.getIconKey();
            case Item.ITEM_TYPE_DETAIL_ATTRIBUTE:
            case Item.ITEM_TYPE_EDIT_ATTRIBUTE_TEXT:
            case Item.ITEM_TYPE_EDIT_ATTRIBUTE_LIST:
                return ShoreFont.Icon.sh_info.getIconKey();
            case Item.ITEM_TYPE_DETAIL_CUSTOMER_GROUP:
            case Item.ITEM_TYPE_EDIT_CUSTOMER_GROUP:
                return ShoreFont.Icon.sh_customers.getIconKey();
            case Item.ITEM_TYPE_EDIT_IDENTITY:
                return ShoreFont.Icon.sh_customer.getIconKey();
            // Section, separator, edit header, branch, more-fields, about-button and unknown types
            // have no icon, and this branch returns an empty string rather than null.
            default:
                return "";
        }
    }

    /**
     * The result depends only on the argument and not on this item's type, so a key from any item
     * works. A null key gives 0. For example, an item of type 13 gets the sh_call key, the first
     * comparison matches it, and the size is 16.
     */
    public float getTextSizeForIcon(@Nullable String iconKey) {
        if (iconKey == null) {
            return 0f;
        }
        if (ShoreFont.Icon.sh_call.getIconKey().equals(iconKey)) {
            return 16f;
        } else if (ShoreFont.Icon.sh_map.getIconKey().equals(iconKey)) {
            return 26f;
        } else if (ShoreFont.Icon.sh_today.getIconKey().equals(iconKey)) {
            return 14f;
        } else if (ShoreFont.Icon.sh_customers.getIconKey().equals(iconKey)) {
            return 19f;
        } else if (ShoreFont.Icon.sh_info.getIconKey().equals(iconKey)) {
            return 22f;
        } else if (ShoreFont.Icon.sh_chat.getIconKey().equals(iconKey)) {
            return 25f;
        } else {
            return 24f;
        }
    }
}
