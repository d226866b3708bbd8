/*
 * Shows intro pages from a list of IntroPageModel items, one inflated item per page.
 * onBindViewHolder fills the image, title and subtitle, then picks one of two layouts from
 * isFullScreenImage. setupFirstPage hides the backdrop and stretches the image card down to the
 * text block. setupNormalPage shows a blurred backdrop with a fixed-size card and the text below
 * it. Holders are recycled across both modes, so each setup method first wipes the shared
 * LayoutParams with clearConstraints and then rewrites every anchor, margin and card style it
 * relies on.
 */
package com.privevik.adapter;

import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privevik.R;
import com.privevik.models.IntroPageModel;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class IntroPagerAdapter extends RecyclerView.Adapter<IntroPagerAdapter.IntroViewHolder> {

    /**
     * The list is held by reference. getItemCount and onBindViewHolder read it directly, so
     * changes made to it elsewhere only show after a notify call on this adapter.
     */
    private final List<IntroPageModel> introPages;

    public IntroPagerAdapter(List<IntroPageModel> introPages) {
        this.introPages = introPages;
    }

    @NonNull
    @Override
    public IntroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against the parent so its layout params suit the RecyclerView, but
        // it is not attached; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_intro_page, parent, false);

        return new IntroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IntroViewHolder holder, int position) {
        IntroPageModel item = introPages.get(position);

        // Content is set before the layout branch, so both modes show the same image, title and
        // subtitle; the branch only changes styling and constraints.
        holder.introImageIv.setImageResource(item.getImage());
        holder.titleTv.setText(item.getTitle());
        holder.subTitleTv.setText(item.getSubTitle());

        // The mode is decided on every bind, not by view type. A holder that showed a full-screen
        // page can be reused for a normal one, which is why both branches reset every property
        // they touch.
        if (item.isFullScreenImage()) {
            setupFirstPage(holder);
        } else {
            setupNormalPage(holder);
        }
    }

    /*
     * First page:
     * full-screen image card, no blurred background.
     */
    private void setupFirstPage(@NonNull IntroViewHolder holder) {
        holder.bgBlurIv.setVisibility(View.GONE);
        holder.bgDimView.setVisibility(View.GONE);

        // RenderEffect exists only from API 31 (S). Clearing it drops any blur left on this
        // recycled holder by an earlier normal-page bind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            holder.bgBlurIv.setRenderEffect(null);
        }

        // Card styling is reapplied on every bind because setupNormalPage sets the stroke to 0 and
        // the elevation to 12dp on the same card.
        holder.imageCard.setRadius(dpToPx(holder.itemView, 16));
        holder.imageCard.setStrokeWidth(dpToPx(holder.itemView, 2));
        holder.imageCard.setStrokeColor(Color.parseColor("#B3FFFFFF"));
        holder.imageCard.setCardElevation(dpToPx(holder.itemView, 10));

        holder.introImageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ConstraintLayout.LayoutParams imageParams =
                (ConstraintLayout.LayoutParams) holder.imageCard.getLayoutParams();

        // Anchors are wiped first. Otherwise bottomToBottom and the 0.37 verticalBias from a
        // normal-page bind would stay on these params and conflict with the new constraints.
        clearConstraints(imageParams);

        // A size of 0 means match-constraint. The card fills from the parent top, with an 80dp
        // margin, down to the top of the text block, and spans edge to edge less 24dp on each
        // side.
        imageParams.width = 0;
        imageParams.height = 0;
        imageParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.bottomToTop = holder.textContainer.getId();
        imageParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.setMargins(
                dpToPx(holder.itemView, 24),
                dpToPx(holder.itemView, 80),
                dpToPx(holder.itemView, 24),
                dpToPx(holder.itemView, 24)
        );

        // Setting the params again makes the view lay out with the edited constraints.
        holder.imageCard.setLayoutParams(imageParams);

        ConstraintLayout.LayoutParams textParams =
                (ConstraintLayout.LayoutParams) holder.textContainer.getLayoutParams();

        clearConstraints(textParams);

        // The text block is anchored only to the parent bottom, 150dp up, and wraps its height;
        // the card above stretches to meet its top.
        textParams.width = 0;
        textParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        textParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        textParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        textParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        textParams.setMargins(
                dpToPx(holder.itemView, 28),
                0,
                dpToPx(holder.itemView, 28),
                dpToPx(holder.itemView, 150)
        );

        holder.textContainer.setLayoutParams(textParams);
    }

    /*
     * Normal pages:
     * Background blur + small center image.
     */
    private void setupNormalPage(@NonNull IntroViewHolder holder) {
        // Shows the backdrop views again, since setupFirstPage may have hidden them on this
        // recycled holder.
        holder.bgBlurIv.setVisibility(View.VISIBLE);
        holder.bgDimView.setVisibility(View.VISIBLE);

        // The backdrop always uses the same drawable, not the page's own image.
        holder.bgBlurIv.setImageResource(R.drawable.intro_1);
        holder.bgBlurIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // On API 31 and later the backdrop is blurred with an 18dp radius on both axes, converted
        // to pixels; at density 2.0 that is 36px. CLAMP repeats the edge pixels instead of pulling
        // in transparency at the borders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            holder.bgBlurIv.setAlpha(1f);

            holder.bgBlurIv.setRenderEffect(
                    RenderEffect.createBlurEffect(
                            dpToPx(holder.itemView, 18),
                            dpToPx(holder.itemView, 18),
                            Shader.TileMode.CLAMP
                    )
            );
        } else {
            // Older versions have no RenderEffect, so the backdrop is faded to 45% opacity
            // instead. The other branch sets alpha back to 1 so a reused holder does not keep the
            // fade.
            holder.bgBlurIv.setAlpha(0.45f);
        }

        holder.imageCard.setRadius(dpToPx(holder.itemView, 16));
        holder.imageCard.setStrokeWidth(0);
        holder.imageCard.setCardElevation(dpToPx(holder.itemView, 12));

        holder.introImageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ConstraintLayout.LayoutParams imageParams =
                (ConstraintLayout.LayoutParams) holder.imageCard.getLayoutParams();

        clearConstraints(imageParams);

        // The card is a fixed 300dp square, centred horizontally. A verticalBias of 0.37 places it
        // above centre, where 0 would pin it to the top and 0.5 would centre it. Margins are
        // zeroed because the first-page layout leaves 24/80/24/24dp on these params.
        imageParams.width = dpToPx(holder.itemView, 300);
        imageParams.height = dpToPx(holder.itemView, 300);
        imageParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.verticalBias = 0.37f;
        imageParams.setMargins(
                0,
                0,
                0,
                0
        );

        holder.imageCard.setLayoutParams(imageParams);

        ConstraintLayout.LayoutParams textParams =
                (ConstraintLayout.LayoutParams) holder.textContainer.getLayoutParams();

        clearConstraints(textParams);

        textParams.width = 0;
        textParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        // The text hangs 28dp below the card with no bottom anchor, so it follows the card's
        // position.
        textParams.topToBottom = holder.imageCard.getId();
        textParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        textParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        textParams.setMargins(
                dpToPx(holder.itemView, 28),
                dpToPx(holder.itemView, 28),
                dpToPx(holder.itemView, 28),
                0
        );

        holder.textContainer.setLayoutParams(textParams);
    }

    /**
     * Sets each edge anchor that this adapter uses to UNSET and both biases to the 0.5 default.
     * Width, height and margins are left as they are, so each caller must set them itself.
     */
    private void clearConstraints(@NonNull ConstraintLayout.LayoutParams params) {
        params.topToTop = ConstraintLayout.LayoutParams.UNSET;
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        params.startToStart = ConstraintLayout.LayoutParams.UNSET;
        params.startToEnd = ConstraintLayout.LayoutParams.UNSET;
        params.endToStart = ConstraintLayout.LayoutParams.UNSET;
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET;

        params.verticalBias = 0.5f;
        params.horizontalBias = 0.5f;
    }

    @Override
    public int getItemCount() {
        return introPages.size();
    }

    /**
     * Looks up the child views once per inflated item, so binding needs no view searches.
     */
    static class IntroViewHolder extends RecyclerView.ViewHolder {

        ImageView bgBlurIv;
        View bgDimView;
        MaterialCardView imageCard;
        ImageView introImageIv;
        LinearLayout textContainer;
        TextView titleTv;
        TextView subTitleTv;

        IntroViewHolder(@NonNull View itemView) {
            super(itemView);

            bgBlurIv = itemView.findViewById(R.id.bgBlurIv);
            bgDimView = itemView.findViewById(R.id.bgDimView);
            imageCard = itemView.findViewById(R.id.imageCard);
            introImageIv = itemView.findViewById(R.id.introImageIv);
            textContainer = itemView.findViewById(R.id.textContainer);
            titleTv = itemView.findViewById(R.id.titleTv);
            subTitleTv = itemView.findViewById(R.id.subTitleTv);
        }
    }

    /**
     * Converts density-independent pixels to pixels for the view's display, rounded to the nearest
     * whole pixel; 16dp at density 2.75 gives 44px.
     */
    private int dpToPx(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
