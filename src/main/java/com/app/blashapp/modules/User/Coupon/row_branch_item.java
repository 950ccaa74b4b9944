/*
 * List row that shows a branch's name through ViewBinder. The generated row_branch_item_ assigns
 * branchName, so rows need to be created through its build methods before binding.
 */
package com.app.blashapp.modules.User.Coupon;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.blashapp.R;
import com.app.blashapp.db.tables.TBranches;
import com.newline.recycleview.ViewBinder;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.row_branch_item)
public class row_branch_item extends LinearLayout implements ViewBinder<Object> {

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * Index from the most recent bindViews call.
     */
    private int position;

    @ViewById(R.id.tvBranch)
    TextView branchName;
    TBranches branch;


    public row_branch_item(Context context) {
        super(context);
    }

    /**
     * The item must be a TBranches, or the cast throws ClassCastException. branchName must already
     * be assigned by the subclass's onViewChanged.
     */
    @Override
    public void bindViews(Object item, int position) {
        this.position = position;
        branch = (TBranches) item;
        branchName.setText(branch.getS_name());
    }


    public row_branch_item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_branch_item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
