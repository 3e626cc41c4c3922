/*
 * A card view that stacks an icon, a label and a hidden long-press hint in one frame, and draws a
 * white stroke around itself while focused. The constructor builds the three children and reads
 * optional textColor, text and image attributes by name. init then adds the children, applies the
 * stored image and text, and installs the focus listener. setImageDrawable, setImageDrawable2 and
 * setText change those children's FrameLayout params, so they rely on init having added the
 * children to this card first.
 */
package com.calrelia.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelia.x4.R;
import com.google.android.material.card.MaterialCardView;

public class MyImageTextViewNew extends MaterialCardView {
	private ImageView mImageView = null;
	private TextView mTextView = null;
	private TextView longClickTip = null;

	public MyImageTextViewNew(Context context) {
		this(context, null);
	}

	/**
	 * Values captured from XML. They stay 0 or null when the attribute is absent, and init applies
	 * imageId and textId once.
	 */
	private int textColorId;
	private int imageId;
	private CharSequence textId;
	public MyImageTextViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyImageTextViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.mImageView = new ImageView(context);

		if (this.mTextView == null) {
			this.mTextView = new TextView(context);
		}
		if (this.longClickTip == null) {
			this.longClickTip = new TextView(context);
			// The hint starts hidden; only the focus listener or setLongClickTipVisibility makes
			// it visible.
			this.longClickTip.setVisibility(GONE);
		}

		// With no attributes, as from the one-argument constructor, init still runs, so the
		// children are added with no image and no text.
		if (attrs == null) {
			init();
			return;
		}

		int count = attrs.getAttributeCount();
		for (int i = 0; i < count; i++) {
			String attrName = attrs.getAttributeName(i);
			// Matching uses the plain attribute name. Values are read as resource references, and
			// getAttributeResourceValue yields 0 for a literal. For "text", getString(0) then
			// throws, so text must be a string resource.
			switch (attrName) {
			case "textColor":
				textColorId = (attrs.getAttributeResourceValue(i, 0));
				break;
			case "text":
				textId=context.getResources().getString(attrs.getAttributeResourceValue(i, 0));
				break;
			case "image":
				imageId=(attrs.getAttributeResourceValue(i, 0));
				break;
			}
		}
		init();
	}

	public void init() {
		this.mTextView.setGravity(Gravity.CENTER);
		this.longClickTip.setGravity(Gravity.CENTER);
		// Runs before addView. A non-zero imageId therefore gets fresh square params that addView
		// keeps, while ID 0 with an empty name clears the icon.
		setImgResource(imageId, "");
		this.mTextView.setTextColor(getResources().getColor(R.color.white));
		this.mTextView.setDuplicateParentStateEnabled(true);
		this.longClickTip.setTextColor(getResources().getColor(R.color.white));
		this.longClickTip.setDuplicateParentStateEnabled(true);
		this.longClickTip.setText(getContext().getResources().getString(R.string.long_press));

		// Adding order sets drawing order: icon, then label, then hint on top. This must happen
		// before setText, which casts the children's params to FrameLayout.LayoutParams, and those
		// exist only once the children belong to this card.
		addView(mImageView);
		addView(mTextView);
		addView(longClickTip);
		setText(textId);
		setBackground(getResources().getDrawable(R.drawable.app_7));
		setRadius(12f);
		// For example, a card with an icon but no label keeps the hint hidden even when focused.
		// Losing focus always hides the hint and drops the stroke width to 0.
		setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					setStrokeColor(getResources().getColor(R.color.white));
					setStrokeWidth((int) getResources().getDimension(R.dimen.nowProgram_marginTop));
					if((mTextView.getVisibility()==VISIBLE)&&mImageView.getVisibility()==VISIBLE){
						longClickTip.setVisibility(VISIBLE);
					}else{
						longClickTip.setVisibility(GONE);
					}
				}else{
					setStrokeColor(getResources().getColor(android.R.color.transparent));
					setStrokeWidth(0);
					longClickTip.setVisibility(GONE);
				}
			}
		});
	}

	/**
	 * A null drawable hides all three children and restores the app_7 background. After that the
	 * label stays hidden until setText is called again, because the non-null path only makes the
	 * icon visible. A non-null drawable gives the icon a square of myImageImgWidth, centred
	 * horizontally under a top margin.
	 */
	public void setImageDrawable(Drawable drawable) {
		if (drawable == null) {
			mImageView.setVisibility(GONE);
			mTextView.setVisibility(GONE);
			longClickTip.setVisibility(GONE);
			setBackground(getResources().getDrawable(R.drawable.app_7));
		} else {
			mImageView.setImageDrawable(drawable);
			FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
			fl1.width = (int) getResources().getDimension(R.dimen.myImageImgWidth);
			fl1.height = (int) getResources().getDimension(R.dimen.myImageImgWidth);
			fl1.gravity = Gravity.CENTER_HORIZONTAL;
			fl1.topMargin = (int) getResources().getDimension(R.dimen.leftWeather_weather_v);
			mImageView.setLayoutParams(fl1);
			mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			this.mImageView.setVisibility(VISIBLE);
			setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
	}

	/**
	 * Same steps as setImageDrawable except for two differences: the top margin comes from
	 * card_layout_title_height, and the null path leaves the hint's visibility as it was.
	 */
	public void setImageDrawable2(Drawable drawable) {
		if (drawable == null) {
			mImageView.setVisibility(GONE);
			mTextView.setVisibility(GONE);
			setBackground(getResources().getDrawable(R.drawable.app_7));
		} else {
			mImageView.setImageDrawable(drawable);
			FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
			fl1.width = (int) getResources().getDimension(R.dimen.myImageImgWidth);
			fl1.height = (int) getResources().getDimension(R.dimen.myImageImgWidth);
			fl1.gravity = Gravity.CENTER_HORIZONTAL;
			fl1.topMargin = (int) getResources().getDimension(R.dimen.card_layout_title_height);
			mImageView.setLayoutParams(fl1);
			mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			this.mImageView.setVisibility(VISIBLE);
			setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
	}

	/**
	 * With ID 0 the icon is cleared only when name is empty; with a non-empty name nothing
	 * changes. A non-zero ID replaces the icon's params with new square ones, dropping any gravity
	 * or margin set earlier.
	 */
	public void setImgResource(int resourceId, String name) {
		if (resourceId == 0) {
			if (TextUtils.isEmpty(name)) {
				mImageView.setImageResource(0);
			}
		} else {
			mImageView.setImageResource(resourceId);
			mImageView.setLayoutParams(new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.myImageImgWidth), (int) getResources().getDimension(R.dimen.myImageImgWidth)));
			mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
	}


	/**
	 * Empty or null text hides the label but keeps its old text. Otherwise the label is pushed
	 * down by myImageImgWidth so it sits below an icon of that height, and the hint gets its own
	 * top margin.
	 */
	public void setText(CharSequence text) {
		if (TextUtils.isEmpty(text)) {
			this.mTextView.setVisibility(GONE);
		} else {
			this.mTextView.setText(text);
			FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) mTextView.getLayoutParams();
			fl2.topMargin = (int) getResources().getDimension(R.dimen.myImageImgWidth);
			mTextView.setLayoutParams(fl2);
			this.mTextView.setVisibility(View.VISIBLE);
			this.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.myImageTextSize));
			FrameLayout.LayoutParams fl3 = (FrameLayout.LayoutParams) longClickTip.getLayoutParams();
			fl3.topMargin = (int) getResources().getDimension(R.dimen.card_input_submit_width);
			longClickTip.setLayoutParams(fl3);
		}
	}

	/**
	 * Shows the hint whatever the focus state; the next focus change sets it again by the focus
	 * rules.
	 */
	public void setLongClickTipVisibility() {
		this.longClickTip.setVisibility(VISIBLE);
	}
}
