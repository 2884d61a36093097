/*
 * Delays inflating a subclass's layout until two things are true: the fragment has a view, and it
 * has been marked visible through setUserVisibleHint. onCreateView returns a FrameLayout that
 * holds only a ViewStubCompat. Both onCreateView and setUserVisibleHint check the other's flag and
 * then call loadLazily. loadLazily inflates the stub once and passes the inflated view to
 * initView.
 */
package com.drabenix.wawaji.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.fragment.app.Fragment;

public abstract class LazyFragment extends Fragment {
	private ViewStubCompat viewStub;
	private View rootView;
	private boolean viewCreated = false;
	private boolean userVisible = false;
	private boolean dataLoaded = false;

	@Nullable
	@Override
	public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A later onCreateView hands back the cached root, so a stub that was already inflated is
		// kept and is not rebuilt.
		if (rootView != null) {
			viewCreated = true;
			if (userVisible) {
				loadLazily();
			}
			return rootView;
		}
		final Context ctx = inflater.getContext();
		final FrameLayout frameLayout = new FrameLayout(ctx);


		viewStub = new ViewStubCompat(ctx, null);
		viewStub.setLayoutResource(getLayoutResId());
		final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		frameLayout.addView(viewStub, lp);
		frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootView = frameLayout;
		viewCreated = true;
		if (userVisible) {
			loadLazily();
		}

		return rootView;
	}

	/**
	 * @return 视图文件的 layoutId
	 */
	protected abstract @LayoutRes
	int getLayoutResId();

	/**
	 * 组件初始化
	 *
	 * @param view
	 */
	protected abstract void initView(final View view);

	/**
	 * 视图已创建且对用户可见时填充布局，只执行一次
	 */
	private void loadLazily() {
		// A ViewStub can be inflated only once, because inflating removes it from its parent, so
		// this flag guards the second visible event.
		if (dataLoaded) {
			return;
		}
		dataLoaded = true;
		initView(viewStub.inflate());
	}

	@Override
	public void onDestroyView() {
		// With the flag cleared, a visibility change while no view exists will not trigger
		// inflation.
		viewCreated = false;
		super.onDestroyView();
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.userVisible = isVisibleToUser;
		if (isVisibleToUser && viewCreated) {
			loadLazily();
		}
	}
}
