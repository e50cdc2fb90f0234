/*
 * Gathers typed references to a ConstraintLayout root and nine children. These are a friend
 * RecyclerView; hour, minute and second texts with two colon separators; end and residue texts;
 * and a BLTextView invite button. bind finds each child by id in a fixed order and constructs the
 * binding only when all nine are present. The first null lookup stops the search at once, and a
 * NullPointerException names that child's resource; children after it are not searched.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanix.application.R;
import com.noober.background.view.BLTextView;

public final class LayoutZenvoRixTimeAndPersonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView friendList;

    @NonNull
    public final TextView colonOne;

    @NonNull
    public final TextView colonTwo;

    @NonNull
    public final TextView endText;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final BLTextView inviteButton;

    @NonNull
    public final TextView minuteText;

    @NonNull
    public final TextView residueText;

    @NonNull
    public final TextView secondText;

    /**
     * Assigns all ten views once; through bind every argument has already been checked as
     * non-null.
     */
    public LayoutZenvoRixTimeAndPersonBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView friendList, @NonNull TextView colonOne,
            @NonNull TextView colonTwo, @NonNull TextView endText, @NonNull TextView hourText,
            @NonNull BLTextView inviteButton, @NonNull TextView minuteText,
            @NonNull TextView residueText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.friendList = friendList;
        this.colonOne = colonOne;
        this.colonTwo = colonTwo;
        this.endText = endText;
        this.hourText = hourText;
        this.inviteButton = inviteButton;
        this.minuteText = minuteText;
        this.residueText = residueText;
        this.secondText = secondText;
    }

    @NonNull
    public static LayoutZenvoRixTimeAndPersonBinding bind(@NonNull View view) {
        // id holds the first child that could not be found
        int id;
        // Each step stores its id before searching, so a break leaves id on the failing child. If
        // tv_minute is missing after six successful lookups, the message names tv_minute.
        missingId: {
            id = R.id.rv_friend;
            RecyclerView friendList = ViewBindings.findChildViewById(view, id);
            if (friendList == null) {
                break missingId;
            }

            id = R.id.tv_colon_one;
            TextView colonOne = ViewBindings.findChildViewById(view, id);
            if (colonOne == null) {
                break missingId;
            }

            id = R.id.tv_colon_two;
            TextView colonTwo = ViewBindings.findChildViewById(view, id);
            if (colonTwo == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView endText = ViewBindings.findChildViewById(view, id);
            if (endText == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            TextView hourText = ViewBindings.findChildViewById(view, id);
            if (hourText == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            // findChildViewById is generic, so the declared BLTextView type drives the cast. A
            // view with this id but another class throws ClassCastException rather than breaking.
            BLTextView inviteButton = ViewBindings.findChildViewById(view, id);
            if (inviteButton == null) {
                break missingId;
            }

            id = R.id.tv_minute;
            TextView minuteText = ViewBindings.findChildViewById(view, id);
            if (minuteText == null) {
                break missingId;
            }

            id = R.id.tv_residue;
            TextView residueText = ViewBindings.findChildViewById(view, id);
            if (residueText == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText == null) {
                break missingId;
            }

            // The root cast needs the passed view to be a ConstraintLayout or a subclass of it.
            return new LayoutZenvoRixTimeAndPersonBinding((ConstraintLayout) view, friendList, colonOne,
                    colonTwo, endText, hourText, inviteButton, minuteText, residueText, secondText);
        }
        // getResourceName turns the int id into its readable resource name for the message.
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
