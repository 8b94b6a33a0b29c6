package com.lanbefen.recharge;

/**
 * Callbacks for updating the parts of a recharge screen: header, icon, title, subtitle and footer.
 */
public interface RechargeListener {
    void onStart();
    void onHeaderChanged(String header);
    void onIconChanged(String iconName);
    void onTitleChanged(String title);
    void onSubtitleChanged(String subtitle);
    void onFooterChanged(String footer);
}
