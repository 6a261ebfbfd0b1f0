/**
 * Stand-in for the YY view SDK's TitleBarView: a 48dp title bar with a back word on the left, a
 * title in the middle and a menu word / menu image on the right. Its words come from the layout
 * attributes barBackText, barTitleText, barMenuText and barMenuImg.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A 48dp bar built in code: a back word pinned left, a single-line title centred and cut with an
 * ellipsis past 220dp, and a right-hand group holding a menu word and a 48dp menu image. The
 * layout attributes fill these once; a missing back word becomes "返回", and an empty menu word or a
 * zero image hides that view. Clicks on the back word, the title and either menu view go to the
 * one listener set later, and are dropped while none is set.
 */
public class TitleBarView extends RelativeLayout {

    public interface onItemClickListener {
        void onBackClick(View v);

        void onMenuClick(View v);

        void onTitleClick(View v);
    }

    private final TextView backView;
    private final TextView titleView;
    private final TextView menuView;
    private final ImageView menuImgView;
    private onItemClickListener listener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        int pad = dp(12);

        backView = new TextView(context);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(pad, 0, pad, 0);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        backLp.addRule(ALIGN_PARENT_LEFT);
        backLp.addRule(CENTER_VERTICAL);
        addView(backView, backLp);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxWidth(dp(220));
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        titleLp.addRule(CENTER_IN_PARENT);
        addView(titleView, titleLp);

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(right, rightLp);

        menuView = new TextView(context);
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        menuView.setPadding(pad, 0, pad, 0);
        menuView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        right.addView(menuView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        menuImgView = new ImageView(context);
        menuImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        menuImgView.setPadding(pad, pad, pad, pad);
        right.addView(menuImgView, new LinearLayout.LayoutParams(dp(48), dp(48)));

        String back = null;
        String title = null;
        String menu = null;
        int menuImg = 0;
        TypedArray a = context.obtainStyledAttributes(attrs,
                com.youyi.yyviewsdklibrary.R.styleable.TitleBarView);
        try {
            back = a.getString(com.youyi.yyviewsdklibrary.R.styleable.TitleBarView_barBackText);
            title = a.getString(com.youyi.yyviewsdklibrary.R.styleable.TitleBarView_barTitleText);
            menu = a.getString(com.youyi.yyviewsdklibrary.R.styleable.TitleBarView_barMenuText);
            menuImg = a.getResourceId(com.youyi.yyviewsdklibrary.R.styleable.TitleBarView_barMenuImg, 0);
        } finally {
            a.recycle();
        }

        backView.setText(back != null ? back : "返回");
        titleView.setText(title != null ? title : "");
        if (TextUtils.isEmpty(menu)) {
            menuView.setVisibility(GONE);
        } else {
            menuView.setText(menu);
        }
        if (menuImg == 0) {
            menuImgView.setVisibility(GONE);
        } else {
            menuImgView.setImageResource(menuImg);
        }

        backView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick(v);
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick(v);
            }
        });
        View.OnClickListener menuClick = v -> {
            if (listener != null) {
                listener.onMenuClick(v);
            }
        };
        menuView.setOnClickListener(menuClick);
        menuImgView.setOnClickListener(menuClick);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Shows the menu word. */
    public void setMenu(String menu) {
        menuView.setText(menu);
        menuView.setVisibility(VISIBLE);
    }

    /** Shows the menu image and hides the menu word. */
    public void setImgMenu(int resId) {
        menuImgView.setImageResource(resId);
        menuImgView.setVisibility(VISIBLE);
        menuView.setVisibility(GONE);
    }

    public void setOnItemClickListener(onItemClickListener l) {
        this.listener = l;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
