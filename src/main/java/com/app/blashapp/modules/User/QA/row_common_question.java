/*
 * Row view for one question. bindViews fills in the title and the HTML-formatted answer in English
 * or Arabic, depending on the app locale, and resets the row to collapsed. toggleExpanded opens or
 * closes the answer and turns the indicator icon. The subclass row_common_question_ looks up the
 * view fields and connects the titleView click to toggleExpanded.
 */
package com.app.blashapp.modules.User.QA;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.newline.recycleview.ViewBinder;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class row_common_question extends LinearLayout implements ViewBinder<Object>, View.OnClickListener{

    @ViewById(R.id.tv_title)
    protected TextView title;

    @ViewById(R.id.tv_desc)
    protected TextView description;

    @ViewById(R.id.expandable_layout)
    protected ExpandableLayout expandableLayout;

    @ViewById(R.id.indicatorIcon)
    protected ImageView indicatorIcon;

    TConstants constants;

    Context context;

    public row_common_question(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        setOnClickListener(this);
    }

    public row_common_question(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        Init();
    }

    /**
     * Une methode pour definir le click listener de la ligne
     * **/
    private void Init() {
        this.setOnClickListener(this);
    }

    @Click(R.id.titleView)
    protected void toggleExpanded() {
        if(!expandableLayout.isExpanded()) {
            expandableLayout.expand();
            // Expanding turns the icon to 90 degrees, or to -90 when the locale is Arabic, over
            // 500 ms. Collapsing turns it back to 0.
            indicatorIcon.animate().rotation(MainApplication.ISlocaleArabic(context) ? -90 : 90).setDuration(500).start();
        } else {
            expandableLayout.collapse();
            indicatorIcon.animate().rotation(0).setDuration(500).start();
        }
    }

    @Override
    public void bindViews(Object viewData, int position) {
        // An item that is not a TConstants throws ClassCastException here. A null item returns
        // before any view is touched.
        constants = (TConstants) viewData;

        if (this.constants == null) {return;}

        title.setText(MainApplication.ISlocaleArabic(context) ? constants.getS_name_ar():constants.getS_name_en());
        // The answer text is parsed as HTML, so markup in the stored value is rendered rather than
        // shown as plain text.
        description.setText(Html.fromHtml(MainApplication.ISlocaleArabic(context) ? constants.getS_value_ar():constants.getS_value_en()));

        // Rows are reused for different items, so each bind forces the collapsed state and snaps
        // the icon back with a zero-duration animation.
        expandableLayout.collapse();
        indicatorIcon.animate().rotation(0).setDuration(0).start();
    }

    @Override
    public void onClick(View v) {

    }
}
