/*
 * Bottom-anchored dialog that shows a vertical list of text options built in code, with an
 * optional title bar and close text. A tapped option is reported through OnOptionSelectedListener
 * and the dialog is then dismissed. onCreate builds the tree (main container, optional title bar
 * and divider, content container, ScrollView, options rows) and gives the window a fixed pixel
 * height. onStart then waits for the first layout of each show: it measures the rows and either
 * shrinks the ScrollView to fit them or caps it so the list scrolls. currentSelectedPosition
 * decides which row is drawn blue. The title and close-button settings are read only in onCreate,
 * so they must be set before the dialog is first shown.
 */
package com.obrerix.sports_dv;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetDialog extends Dialog {
    private LinearLayout optionsContainer;
    private LinearLayout mainContainer;
    private LinearLayout contentContainer;
    private ScrollView scrollView;
    private OnOptionSelectedListener listener;
    private List<String> options;
    /**
     * In pixels, applied only to the top two corners of the background.
     */
    private int cornerRadius;
    /**
     * Window height in pixels; onStart also uses it as the total from which the scroll height is
     * derived.
     */
    private int dialogHeight;
    private int defaultSelectedPosition = -1;
    /**
     * -1 means no selection. The value indexes both options and the children of optionsContainer,
     * which match one-to-one because each option adds exactly one row.
     */
    private int currentSelectedPosition = -1;
    private String title;
    private boolean showCloseButton = false;

    // 构造方法
    public BottomSheetDialog(Context context,
                             List<String> options,
                             int heightInPixels,
                             int cornerRadius) {
        super(context);
        // A null list becomes an empty list; a non-null list is kept as the same object, unlike
        // updateOptions, which copies.
        this.options = options != null ? options : new ArrayList<>();
        this.dialogHeight = heightInPixels;
        this.cornerRadius = cornerRadius;
    }

    // 带默认选择的构造方法
    public BottomSheetDialog(Context context,
                             List<String> options,
                             int heightInPixels,
                             int cornerRadius,
                             int defaultSelectedPosition) {
        this(context, options, heightInPixels, cornerRadius);
        this.defaultSelectedPosition = defaultSelectedPosition;
        // The position is not checked against the list size; an out-of-range value simply
        // highlights no row.
        this.currentSelectedPosition = defaultSelectedPosition;
    }

    // 带标题的构造方法
    public BottomSheetDialog(Context context,
                             List<String> options,
                             int heightInPixels,
                             int cornerRadius,
                             String title) {
        this(context, options, heightInPixels, cornerRadius);
        this.title = title;
    }

    // 带标题和默认选择的构造方法
    public BottomSheetDialog(Context context,
                             List<String> options,
                             int heightInPixels,
                             int cornerRadius,
                             String title,
                             int defaultSelectedPosition) {
        this(context, options, heightInPixels, cornerRadius, defaultSelectedPosition);
        this.title = title;
    }

    /**
     * May be null; clicks still update the selection and dismiss.
     */
    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Called with a String, this overload is chosen over Dialog.setTitle(CharSequence), so the
     * text goes to the custom title bar read in onCreate, not to the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowCloseButton(boolean show) {
        this.showCloseButton = show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // Feature requests must come before content is set, which happens at the end of this
            // method.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.BOTTOM);
            // A transparent window background leaves only the rounded white drawable visible, so
            // the top corners show as round.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.BottomSheetAnimation);

            // 清除半透明导航栏标志，由窗口绘制系统栏背景
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 设置导航栏和状态栏颜色为透明
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setStatusBarColor(Color.TRANSPARENT);

            // 可选：设置系统窗口显示
            View decorView = window.getDecorView();
            // These flags let the content lay out behind the navigation bar, which is why onStart
            // adds bottom padding equal to the navigation inset.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // 创建主容器
        mainContainer = new LinearLayout(getContext());
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        mainContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // 设置圆角背景
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top edge is rounded.
        float[] radii = {
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                0, 0,
                0, 0
        };
        drawable.setCornerRadii(radii);
        mainContainer.setBackground(drawable);

        // 添加标题栏和关闭按钮
        if (title != null || showCloseButton) {
            addTitleBar(mainContainer);
        }

        // 创建内容容器
        contentContainer = new LinearLayout(getContext());
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // Weight 1 makes this container take the height left below the title bar; onStart sets its
        // gravity to centre or top the scroll view.
        contentContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f
        ));

        // 创建滚动视图
        scrollView = new ScrollView(getContext());
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // WRAP_CONTENT is only the starting height; onStart replaces it with a measured or capped
        // value.
        scrollView.setLayoutParams(scrollParams);

        // 创建选项容器
        optionsContainer = new LinearLayout(getContext());
        optionsContainer.setOrientation(LinearLayout.VERTICAL);
        optionsContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // 添加选项到容器
        addOptionsToContainer();

        scrollView.addView(optionsContainer);
        contentContainer.addView(scrollView);
        mainContainer.addView(contentContainer);

        setContentView(mainContainer);

        // 设置窗口大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = dialogHeight;
        // From API 28, the window may extend into display cutout areas on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Padding values are raw pixels, not density-scaled.
     */
    private void addTitleBar(LinearLayout container) {
        // 创建标题栏
        LinearLayout titleBar = new LinearLayout(getContext());
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        titleBar.setPadding(20, 30, 20, 30);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);

        // 添加标题文本
        if (title != null) {
            // Zero width with weight 1 lets the title take all space not used by the close text,
            // pushing that text to the right end; with no title the close text sits at the start.
            TextView titleText = new TextView(getContext());
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            );
            titleText.setLayoutParams(titleParams);
            titleText.setText(title);
            titleText.setTextSize(18);
            titleText.setTextColor(Color.BLACK);
            titleText.setGravity(Gravity.CENTER);
            titleBar.addView(titleText);
        }

        // 添加关闭按钮
        if (showCloseButton) {
            TextView closeButton = new TextView(getContext());
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            closeButton.setLayoutParams(closeParams);
            closeButton.setText("关闭");
            closeButton.setTextSize(16);
            closeButton.setTextColor(Color.BLUE);
            closeButton.setPadding(20, 10, 20, 10);

            // Closing this way dismisses without notifying the listener.
            closeButton.setOnClickListener(v -> dismiss());

            titleBar.addView(closeButton);
        }

        // 添加分隔线
        View divider = new View(getContext());
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                2
        );
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#FF000000"));

        // The title bar lands at index 0 and the divider at index 1; onStart reads them back by
        // these indices.
        container.addView(titleBar);
        container.addView(divider);
    }

    /**
     * 添加选项到容器中
     */
    private void addOptionsToContainer() {
        // Clearing first means a rebuild from updateOptions or setDefaultSelectedPosition replaces
        // rows instead of appending duplicates, and keeps row index equal to option index.
        optionsContainer.removeAllViews();

        for (int i = 0; i < options.size(); i++) {
            // Per-iteration copies are captured by the click lambda so each row reports its own
            // index and text.
            final int position = i;
            final String option = options.get(i);

            TextView optionView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            optionView.setLayoutParams(params);
            optionView.setText(option);
            optionView.setTextSize(16);
            optionView.setPadding(50, 40, 50, 40);
            optionView.setGravity(Gravity.CENTER);

            // 设置选中状态
            if (i == currentSelectedPosition) {
                optionView.setTextColor(Color.BLUE); // 选中时显示蓝色
            } else {
                optionView.setTextColor(Color.BLACK); // 未选中时显示黑色
            }

            // 添加点击事件
            optionView.setOnClickListener(v -> {
                // The highlight is updated before the callback, so getCurrentSelectedPosition
                // already returns the tapped index inside onOptionSelected.
                updateSelectedPosition(position);
                if (listener != null) {
                    listener.onOptionSelected(position, option);
                }
                dismiss();
            });

            optionsContainer.addView(optionView);
        }
    }
    /**
     * 更新选中位置
     */
    private void updateSelectedPosition(int newPosition) {
        int oldPosition = currentSelectedPosition;
        // Re-tapping the selected row changes nothing here. The range checks skip -1 and indices
        // beyond the current rows, such as after updateOptions shortened the list.
        if (oldPosition != newPosition) {
            currentSelectedPosition = newPosition;

            // 更新UI：取消旧选中项的蓝色，设置新选中项为蓝色
            if (oldPosition >= 0 && oldPosition < optionsContainer.getChildCount()) {
                View oldView = optionsContainer.getChildAt(oldPosition);
                if (oldView instanceof TextView) {
                    ((TextView) oldView).setTextColor(Color.BLACK);
                }
            }

            if (currentSelectedPosition >= 0 && currentSelectedPosition < optionsContainer.getChildCount()) {
                View newView = optionsContainer.getChildAt(currentSelectedPosition);
                if (newView instanceof TextView) {
                    ((TextView) newView).setTextColor(Color.BLUE);
                }
            }
        }
    }

    /**
     * 当对话框显示时重新计算布局
     */
    @Override
    protected void onStart() {
        // onStart runs on every show, so a new one-shot listener is registered each time.
        super.onStart();
        // 确保滚动视图在布局完成后计算高度
        mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing first makes it run once per show; otherwise the layout changes
                        // below would trigger further layouts and call it again.
                        mainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // 计算选项容器高度
                        optionsContainer.measure(
                                View.MeasureSpec.makeMeasureSpec(scrollView.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        );
                        int optionsHeight = optionsContainer.getMeasuredHeight();

                        // 获取导航栏高度
                        int navBarHeight = getNavigationBarHeight();

                        // 计算可用高度（窗口高度 - 导航栏高度）
                        int availableHeight = dialogHeight - navBarHeight;

                        // 计算其他组件的高度
                        int otherComponentsHeight = 0;
                        // More than one child means the title bar and divider are present at
                        // indices 0 and 1.
                        if (mainContainer.getChildCount() > 1) {
                            // 标题栏和分隔线
                            View titleBar = mainContainer.getChildAt(0);
                            titleBar.measure(
                                    View.MeasureSpec.makeMeasureSpec(mainContainer.getWidth(), View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            );
                            otherComponentsHeight += titleBar.getMeasuredHeight();

                            View divider = mainContainer.getChildAt(1);
                            divider.measure(
                                    View.MeasureSpec.makeMeasureSpec(mainContainer.getWidth(), View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            );
                            otherComponentsHeight += divider.getMeasuredHeight();
                        }

                        // 最大可滚动高度
                        int maxScrollHeight = availableHeight - otherComponentsHeight;

                        // Equal heights fall into the scrolling branch.
                        if (optionsHeight < maxScrollHeight) {
                            // 选项较少，无需滚动
                            LinearLayout.LayoutParams scrollParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                            scrollParams.height = optionsHeight;
                            scrollView.setLayoutParams(scrollParams);
                            contentContainer.setGravity(Gravity.CENTER_VERTICAL);
                            scrollView.setVerticalScrollBarEnabled(false);
                        } else {
                            // 选项较多，启用滚动
                            LinearLayout.LayoutParams scrollParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                            scrollParams.height = maxScrollHeight;
                            scrollView.setLayoutParams(scrollParams);
                            contentContainer.setGravity(Gravity.TOP);
                            scrollView.setVerticalScrollBarEnabled(true);
                        }

                        // 设置主容器的底部间距，确保内容不被导航栏遮挡
                        mainContainer.setPadding(0, 0, 0, navBarHeight);
                    }
                }
        );
    }

    /**
     * 获取导航栏高度
     */
    private int getNavigationBarHeight() {
        Window window = getWindow();
        if (window != null) {
            // getRootWindowInsets is null until the view is attached, giving 0. Stable insets
            // count the system bars even while they are hidden.
            WindowInsets insets = window.getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getStableInsetBottom();
            }
        }
        return 0;
    }

    /**
     * 更新选项列表
     */
    public void updateOptions(List<String> newOptions) {
        // The list is copied, so later changes by the caller do not reach the dialog. Before
        // onCreate the list is only stored. The selection index is not reset.
        this.options = newOptions != null ? new ArrayList<>(newOptions) : new ArrayList<>();
        if (optionsContainer != null) {
            addOptionsToContainer();
        }
    }

    /**
     * 设置默认选中位置
     */
    public void setDefaultSelectedPosition(int position) {
        this.defaultSelectedPosition = position;
        // The rows are rebuilt so the blue highlight follows the new position once views exist.
        this.currentSelectedPosition = position;
        if (optionsContainer != null) {
            addOptionsToContainer();
        }
    }

    /**
     * 获取当前选中位置
     */
    public int getCurrentSelectedPosition() {
        // Stays at -1 until a row is tapped when no default was given.
        return currentSelectedPosition;
    }

    /**
     * Invoked from the row's click handler, before the dialog dismisses.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int position, String option);
    }


}
