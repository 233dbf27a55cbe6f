/*
 * Pages a ViewPager with fragments by adding each fragment without a container and then putting
 * the fragment's own view into the pager. instantiateItem adds a fragment only once and runs the
 * transaction at once, so its view exists before it is used. destroyItem only detaches that view
 * and the fragment stays added. Returning to a page therefore re-adds the same view without a new
 * transaction.
 */
package com.garletro.distributionplatform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentPageAdapter extends PagerAdapter {
	 
	    private List<Fragment> fragments; // 每个Fragment对应一个Page
	    private FragmentManager fragmentManager;
	 
	    
	 
	    @Override
	    public int getCount() {
	        return fragments.size(); // 返回Page的个数
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return view == object;
	    }
	 
	    @Override
	    // 这个方法用来实例化页卡
	    public Object instantiateItem(ViewGroup container, int position) {
	        Fragment fragment = fragments.get(position);
	 
	        if (!fragment.isAdded()) { // 如果fragment还没有added
	            FragmentTransaction ft = fragmentManager.beginTransaction();
	            /**
	             * 不指定容器添加fragment，以类名作为tag.
	             */
	            ft.add(fragment, fragment.getClass().getSimpleName());
	            ft.commit();
	 
	            /**
	             * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
	             * 会在进程的主线程中，用异步的方式来执行。
	             * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
	             * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
	             */
	            fragmentManager.executePendingTransactions();
	        }
	        // The parent check keeps a view from being added twice when the pager asks again for a
	        // page whose view is still attached.
	        if (fragment.getView().getParent() == null) {
	        	  container.addView(fragment.getView()); // 为viewpager增加布局
	        }

	        // The view, not the fragment, is returned, because isViewFromObject compares the
	        // pager's views against it by identity.
	        return fragment.getView();
	    }
	 
	    // 销毁position位置的界面
	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	    	      container.removeView(fragments.get(position).getView());
	    }
	}
