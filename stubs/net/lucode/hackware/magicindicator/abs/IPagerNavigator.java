// Stand-in for net.lucode.hackware.magicindicator.abs.IPagerNavigator of MagicIndicator (not served by
// any registry): a page indicator that MagicIndicator shows and keeps up to date with the pager.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
