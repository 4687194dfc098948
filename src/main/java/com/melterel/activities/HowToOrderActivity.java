/*
 * Walks the user through ordering with a swipeable pager of twelve instruction pages, each an
 * InstructionFragment built from a title, a comment and a raw resource. The binding holds the
 * current page index and the total count. The page-change listener keeps the index in step with
 * swipes, and the next and previous buttons move the pager. Next on the final page closes the
 * activity instead of advancing.
 */
package com.melterel.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melterel.R;
import com.melterel.activities.base.BackActivity;
import com.melterel.databinding.ActivityHowToOrderBinding;
import com.melterel.fragments.InstructionFragment;

import java.util.Arrays;
import java.util.List;

public class HowToOrderActivity extends BackActivity {

    ActivityHowToOrderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_how_to_order);
        // All twelve fragments are created up front and passed in display order; adding a step
        // means adding another newInstance call here, and the total follows through getCount.
        FragmentsAdapter adapter = new FragmentsAdapter(getSupportFragmentManager(),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_1,
                        R.string.how_to_order_comment_1,
                        R.raw.how_to_order_01)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_2,
                        R.string.how_to_order_comment_2,
                        R.raw.how_to_order_02)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_3,
                        R.string.how_to_order_comment_3,
                        R.raw.how_to_order_03)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_4,
                        R.string.how_to_order_comment_4,
                        R.raw.how_to_order_04)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_5,
                        R.string.how_to_order_comment_5,
                        R.raw.how_to_order_05)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_6,
                        R.string.how_to_order_comment_6,
                        R.raw.how_to_order_06)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_7,
                        R.string.how_to_order_comment_7,
                        R.raw.how_to_order_07)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_8,
                        R.string.how_to_order_comment_8,
                        R.raw.how_to_order_08)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_9,
                        R.string.how_to_order_comment_9,
                        R.raw.how_to_order_09)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_10,
                        R.string.how_to_order_comment_10,
                        R.raw.how_to_order_10)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_11,
                        R.string.how_to_order_comment_11,
                        R.raw.how_to_order_11)),
                InstructionFragment.newInstance(new InstructionFragment.Data(R.string.how_to_order_title_12,
                        R.string.how_to_order_comment_12,
                        R.raw.how_to_order_12)));
        binding.viewPager.setAdapter(adapter);
        binding.indicator.setViewPager(binding.viewPager);
        // Worked example: with twelve pages the last index is 11, so 11 + 1 equals 12 and the
        // click finishes; on index 4 it moves to 5 with a smooth scroll.
        binding.next.setOnClickListener(v -> {
            // On the last page "next" closes the screen
            if (binding.getPage() + 1 == binding.getAllPages()) {
                finish();
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
            }
        });
        binding.previous.setOnClickListener(v -> {
            // On the first page this asks for index -1; ViewPager clamps it to 0, so the button
            // does nothing there.
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1, true);
        });
        // Page and total are set here so the last-page check in the next listener reads real
        // values on the first click.
        binding.setPage(0);
        binding.setAllPages(adapter.getCount());
        // Only onPageSelected does work: it copies the new index into the binding, which the next
        // button reads, so swipes and button moves stay consistent.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                HowToOrderActivity.this.binding.setPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Serves a fixed list of prebuilt fragments to the pager by index.
     */
    public class FragmentsAdapter extends FragmentPagerAdapter {
        List<Fragment> list;

        public FragmentsAdapter(FragmentManager fragmentManager, Fragment... fragmentList) {
            super(fragmentManager);
            // Arrays.asList wraps the varargs array as a fixed-size list, so pages cannot be added
            // or removed after construction.
            list = Arrays.asList(fragmentList);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the same instance each time rather than a new one; FragmentPagerAdapter asks
            // for it only when that position has no fragment yet.
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }
}
