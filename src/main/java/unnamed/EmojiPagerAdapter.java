/*
 * setData swaps the pair and asks the pager to rebuild. Both the page count and the page choice
 * split positions at the number of categories. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
 * page on screen is resumed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.lorbelix.ui.live.emoji.EmojiClassFragment;
import org.lorbelix.ui.live.emoji.EmojiInfoFragment;

/**
 * The pages of the emoji picker, in the order of its tabs: one per emoji category, then one per
 * emoji group. Pages are child fragments of the picker.
 */
public final class EmojiPagerAdapter extends FragmentStatePagerAdapter {
    public EmojiListPair data;

    public EmojiPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** A null pair shows no pages. */
    public final void setData(EmojiListPair data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.getNewEmojis().size() + data.getOldEmojis().size();
    }

    @Override
    public Fragment getItem(int position) {
        // Example: 3 categories and 2 groups give 5 pages, and position 4 shows group 4 - 3 = 1.
        // The pager asks only for positions below getCount, so data is set here.
        int classes = data.getNewEmojis().size();
        if (position < classes) {
            return EmojiClassFragment.factory.newInstance(data.getNewEmojis().get(position));
        }
        return EmojiInfoFragment.factory.newInstance(data.getOldEmojis().get(position - classes));
    }

    /** New data rebuilds every page. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
