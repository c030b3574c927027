/*
 * Shows tree nodes in a ListView, one row per visible node, with a name, a size label, a left
 * expand or collapse icon and a check icon. The base adapter builds and filters the node lists,
 * and createView binds each row. A tap on the check icon flips the node and spreads the state
 * through setNodeChecked, while a tap elsewhere on the row expands or collapses the node. Ids
 * placed in checkedKeys expand their node the first time its row binds.
 */
package app.ui.widget.tree;

import app.ui.widget.tree.model.BaseTreeAdapter;
import app.ui.widget.tree.model.TreeNode;
import app.ui.widget.util.SizeFormatter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribetro.hurricanecleanup.R;

import java.util.ArrayList;
import java.util.List;

public class CheckTreeAdapter extends BaseTreeAdapter {
    public int checkedIconRes;
    public int uncheckedIconRes;
    /**
     * Ids are compared as strings ("" + getId()), and each is removed once its row has been bound,
     * so it expands the node only once.
     */
    public List<String> checkedKeys = new ArrayList();
    /**
     * Optional, and notified after a check tap once the cascade has run.
     */
    public OnItemCheckListener listener;

    public interface OnItemCheckListener {
        void onItemChecked(int position, TreeNode treeNode, boolean checked);
    }

    /**
     * Cached subviews kept in the row's tag, so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        public ImageView arrowIcon;
        public ImageView checkIcon;
        public TextView countView;
        public View divider;
        public ImageView leftIcon;
        public RelativeLayout layout;
        public TextView nameView;
    }

    /**
     * The expand and collapse icons are fixed here and copied by the base init onto each node in
     * list, while the check icons come from the caller.
     */
    public CheckTreeAdapter(ListView listView, Context context, List<TreeNode> list, int startLevel, int checkedIconRes, int uncheckedIconRes) {
        super(listView, context, list, startLevel, R.mipmap.ic_tree_expand, R.mipmap.ic_tree_collapse); // expand and collapse icon resources
        this.checkedIconRes = checkedIconRes;
        this.uncheckedIconRes = uncheckedIconRes;
    }

    @Override
    public View createView(final TreeNode treeNode, final int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_tree2, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = view.findViewById(R.id.item_rl);
            viewHolder.nameView = view.findViewById(R.id.name);
            viewHolder.leftIcon = view.findViewById(R.id.item_iv_left);
            viewHolder.checkIcon = view.findViewById(R.id.iv_check);
            viewHolder.arrowIcon = view.findViewById(R.id.item_right_iv);
            viewHolder.countView = view.findViewById(R.id.item_tv_count);
            viewHolder.divider = view.findViewById(R.id.item_divider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The count text shows only for nodes with a positive size, and a recycled row is cleared
        // otherwise. The two strings from formatSize are joined with no separator.
        if (treeNode.getSize() > 0) {
            String[] sizeParts = SizeFormatter.formatSize(treeNode.getSize(), 1);
            viewHolder.countView.setText(sizeParts[0] + sizeParts[1]);
        } else {
            viewHolder.countView.setText("");
        }
        // This layout never shows the right arrow.
        viewHolder.arrowIcon.setVisibility(View.GONE);
        if (treeNode.isRoot()) {
            viewHolder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.dialog_item_bg));
            // INVISIBLE hides the divider but keeps its space. VISIBLE below shows it again.
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        viewHolder.nameView.setText(treeNode.getName());
        if (treeNode.isChecked()) {
            treeNode.setChecked(true);
            viewHolder.checkIcon.setImageResource(this.checkedIconRes);
        } else {
            treeNode.setChecked(false);
            viewHolder.checkIcon.setImageResource(this.uncheckedIconRes);
        }
        // Set again on every bind because a recycled row now shows another node, so the listener
        // captures this bind's node, position and holder.
        viewHolder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The node is flipped here and again inside setNodeChecked, which gives every
                // descendant the same value. Checking also checks each ancestor, while unchecking
                // clears an ancestor only when none of its children stays checked. Example: parent
                // P has checked children A and B, so unchecking A leaves P checked, and then
                // unchecking B clears P.
                boolean checked = !treeNode.isChecked();
                treeNode.setChecked(checked);
                CheckTreeAdapter.this.setNodeChecked(treeNode, checked);
                if (checked) {
                    viewHolder.checkIcon.setImageResource(CheckTreeAdapter.this.checkedIconRes);
                } else {
                    viewHolder.checkIcon.setImageResource(CheckTreeAdapter.this.uncheckedIconRes);
                }
                if (listener != null) {
                    listener.onItemChecked(position, treeNode, checked);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckTreeAdapter.this.toggleNode(position);
            }
        });
        // checkPositions expands a non-leaf node and rebuilds the visible list. Removing the key
        // stops a later bind from expanding the node again after the user collapses it.
        if (this.checkedKeys.contains("" + treeNode.getId())) {
            checkPositions(position);
            this.checkedKeys.remove("" + treeNode.getId());
        }
        // TreeUtils.updateIcon sets icon to -1 for leaves and to the expand or collapse icon
        // otherwise, and INVISIBLE keeps the space so the names stay aligned.
        if (treeNode.getIcon() == -1) {
            viewHolder.leftIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.leftIcon.setVisibility(View.VISIBLE);
            viewHolder.leftIcon.setImageResource(treeNode.getIcon());
        }
        return view;
    }
}
