/*
 * Displays one instruction page by binding a Data holder of two string ids and a raw animation id
 * into a data-binding layout. newInstance stores the Data in the arguments, onCreate reads it back
 * and onCreateView binds it and starts the animation, which is replayed whenever the menu becomes
 * visible again.
 */
package com.melterel.fragments;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melterel.R;
import com.melterel.databinding.FragmentInstructionBinding;

public class InstructionFragment extends Fragment {

    private static final String DATA = "DATA";
    private Data data;
    private FragmentInstructionBinding binding;

    /**
     * Data goes into the arguments bundle so the framework can restore it when it recreates the
     * fragment.
     */
    public static InstructionFragment newInstance(Data data) {
        InstructionFragment fragment = new InstructionFragment();
        Bundle args = new Bundle();
        args.putParcelable(DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable(DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_instruction, container, false);
        binding.setData(data);
        // A fragment created without arguments has null Data and fails here.
        binding.animation.setAnimation(binding.getData().getAnimation());
        binding.animation.playAnimation();
        return binding.getRoot();
    }

    /**
     * Holds resource ids only; the layout and the animation view resolve them.
     */
    public static class Data implements Parcelable {
        private int title;
        private int comment;
        private int animation;

        public Data(@StringRes int title, @StringRes int comment, @RawRes int animation) {
            this.title = title;
            this.comment = comment;
            this.animation = animation;
        }

        public int getTitle() {
            return title;
        }

        public int getComment() {
            return comment;
        }

        public int getAnimation() {
            return animation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order title, comment, animation must match the reads in Data(Parcel), or the ids
         * come back swapped.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.title);
            dest.writeInt(this.comment);
            dest.writeInt(this.animation);
        }

        protected Data(Parcel in) {
            this.title = in.readInt();
            this.comment = in.readInt();
            this.animation = in.readInt();
        }

        /**
         * CREATOR is what Android uses to rebuild Data from the arguments bundle; it delegates to
         * Data(Parcel).
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // binding is null until onCreateView runs, so earlier visibility changes are ignored;
        // after that, each change to visible restarts the animation.
        if (menuVisible && binding != null) {
            binding.animation.setAnimation(binding.getData().getAnimation());
            binding.animation.playAnimation();
        }
    }
}
