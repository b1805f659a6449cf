/*
 * Shows a full-width, untitled dialog of actions for one group member and reports the chosen
 * action to a listener. The constructor only stores the member, a role code, the member's list
 * position and the listener. onCreate binds the views and uses the role code to pick the admin
 * label, or to hide the admin and remove rows. Each tap reaches onViewClicked, which calls exactly
 * one listener method and then dismisses the dialog, so the listener always runs before the dialog
 * closes.
 */
package com.pelvonex.howzit.group_detail.group_operation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.group_detail.model.GroupInfoMemberList;

public class GroupFunctionDialog extends Dialog {
    public Context c;
    private GroupInfoMemberList groupInfoMemberList;
    private GroupMemberDialogClickListener groupMemberDialogClickListener;
    /**
     * Holds "dismiss" or "add" as chosen in onCreate and is passed to onClickedAddDismissAdmin. It
     * stays null for type "0" and for any type that matches no case.
     */
    private String addDismissValue;
    /**
     * Index of the member in the caller's list, passed back unchanged with the add/dismiss and
     * remove callbacks.
     */
    private int position;

    @BindView(R.id.textViewMessageMember)
    TextView textViewMessageMember;
    @BindView(R.id.textViewViewMember)
    TextView textViewViewMember;
    @BindView(R.id.textViewAddDismissAdmin)
    TextView textViewAddDismissAdmin;
    @BindView(R.id.textViewRemoveMember)
    TextView textViewRemoveMember;
    /**
     * Role code read in onCreate: "2" offers dismissing as admin, "1" offers making admin, and "0"
     * hides both the admin and remove rows.
     */
    private String type;

    /**
     * Callbacks for the four rows; each receives the same member object the dialog was built with.
     */
    public interface GroupMemberDialogClickListener {
        void onClickedMemberMessage(GroupInfoMemberList groupInfoMemberList);

        void onClickedMemberView(GroupInfoMemberList groupInfoMemberList);

        void onClickedAddDismissAdmin(GroupInfoMemberList groupInfoMemberList, String type, int position);

        void onClickedRemoveMember(GroupInfoMemberList groupInfoMemberList, int position);
    }

    /**
     * No views exist yet; labels are applied in onCreate, after binding.
     */
    public GroupFunctionDialog(Context c, GroupInfoMemberList groupInfoMemberList, String type, int position, GroupMemberDialogClickListener groupMemberDialogClickListener) {
        super(c);
        this.c = c;
        this.groupInfoMemberList = groupInfoMemberList;
        this.type = type;
        this.position = position;
        this.groupMemberDialogClickListener = groupMemberDialogClickListener;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.group_funtion_dialog);
        Window window = getWindow();
        // Stretches the dialog across the full window width and sizes its height to the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The TextView fields are null until this bind, so every setText below must come after it.
        ButterKnife.bind(this);
        textViewMessageMember.setText("Message " + groupInfoMemberList.getUsername());
        textViewViewMember.setText("View " + groupInfoMemberList.getUsername());
        textViewAddDismissAdmin.setText("Message " + groupInfoMemberList.getUsername());
        textViewMessageMember.setText("Message " + groupInfoMemberList.getUsername());
        // Example: type "1" with username "sam" shows "Make Group Admin" and "Remove sam", and a
        // tap on the admin row reports "add" with the stored position.
        switch (type) {
            //admin
            case "2":
                addDismissValue = "dismiss";
                textViewAddDismissAdmin.setText("Dismiss as Admin");
                textViewRemoveMember.setText("Remove " + groupInfoMemberList.getUsername());
                break;
            case "1":
                addDismissValue = "add";
                textViewAddDismissAdmin.setText("Make Group Admin");
                textViewRemoveMember.setText("Remove " + groupInfoMemberList.getUsername());
                break;
            // hide the admin and remove options
            case "0":
                // Only the message and view rows remain visible for this type, so the admin and
                // remove handlers cannot be reached.
                textViewAddDismissAdmin.setVisibility(View.GONE);
                textViewRemoveMember.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One handler serves all four rows and dispatches on the id of the tapped view.
     */
    @OnClick({R.id.textViewMessageMember, R.id.textViewViewMember, R.id.textViewAddDismissAdmin, R.id.textViewRemoveMember})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textViewMessageMember:
                groupMemberDialogClickListener.onClickedMemberMessage(groupInfoMemberList);
                dismiss();
                break;
            case R.id.textViewViewMember:
                groupMemberDialogClickListener.onClickedMemberView(groupInfoMemberList);
                dismiss();
                break;
            case R.id.textViewAddDismissAdmin:
                // For type "0" this row is hidden, so the null addDismissValue from that case is
                // never sent.
                groupMemberDialogClickListener.onClickedAddDismissAdmin(groupInfoMemberList, addDismissValue, position);
                dismiss();
                break;
            case R.id.textViewRemoveMember:
                groupMemberDialogClickListener.onClickedRemoveMember(groupInfoMemberList, position);
                dismiss();
                break;
        }
    }
}
