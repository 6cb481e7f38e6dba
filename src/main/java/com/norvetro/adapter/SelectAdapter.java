package com.norvetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvetro.magic.R;

/**
 * Frame selection adapter. 
 * Provide views of frame to listview, which shows each frame vertically. 
 *
 */
public class SelectAdapter extends BaseAdapter {

		private int mRowsPerScreen;
		private int mScreenHeight;
		private int mLayoutResources;
		private Context mContext;
		private Integer[] mInfoList;

		
		/**
		 * Constructor
		 * @param context is android.content.Context, expected to be an Activity
		 * @param info is array of Frame drawable id
		 * @param rowsPerScreen is the divisor of the screen height giving each item's height
		 * @param layoutResources is an items resource file
		 */
		public SelectAdapter(Context context, Integer[] info, int rowsPerScreen, int layoutResources){
			this.mContext = context;
			this.mInfoList = info;
			this.mRowsPerScreen = rowsPerScreen;
			this.mLayoutResources = layoutResources;
			// The cast requires the context to be an Activity; any other Context throws
			// ClassCastException here. Screen height is read once, so it keeps its value after a
			// rotation.
			this.mScreenHeight = ((Activity)mContext).getWindowManager().getDefaultDisplay().getHeight();
			
		}
		
		public int getCount() {
			return mInfoList.length;
		}

		/**
		 * Returns the position itself, not the drawable id stored at that position.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if(view == null){
				view = mInflater.inflate(mLayoutResources, null);
			}
			// Each row's height is the screen height divided by mRowsPerScreen, e.g. 800 / 4 = 200
			// px. An mRowsPerScreen of zero throws ArithmeticException. Params are reset on recycled
			// views as well.
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, mScreenHeight/mRowsPerScreen));
			
			ImageView imageViewFrame = (ImageView) view.findViewById(R.id.imageView_frame);
			imageViewFrame.setImageResource(mInfoList[position]);
			return view;
		}

}
