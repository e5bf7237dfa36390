/*
 * Group management screen for the group named by the "groupId" argument. The join type and
 * searchability are chosen in a single-choice dialog and saved through ChatManager as the chosen
 * item's index. Admins, muting and member permissions open pages through showPage with the same
 * group id.
 */
package cn.brimetec.chat.kit.group.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import butterknife.ButterKnife;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.wildfirechat.model.ModifyGroupInfoType;

/**
 * 群管理（群id为参数 "groupId"）：加群方式、群可否被搜索、管理员、禁言、成员权限
 */
public class GroupManageFragment extends Fragment {
    OptionItemView joinOptionItemView;
    OptionItemView searchOptionItemView;

    private String groupId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be set, with a "groupId" string, before the view is created.
        groupId = getArguments().getString("groupId");
        View view = inflater.inflate(R.layout.fragment_group_manage, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void showJoinTypeSetting() {
        // Item order defines the stored value: the first item is saved as "0" and the third as
        // "2".
        chooseGroupInfo(ModifyGroupInfoType.Modify_Group_JoinType, "不限制加入", "群成员可以拉人", "只有管理员可以拉人");
    }

    void showSearchSetting() {
        chooseGroupInfo(ModifyGroupInfoType.Modify_Group_Searchable, "群不可被搜索", "群可被搜索");
    }

    void showGroupManagerSetting() {
        ChatManagerHolder.gChatManager.showPage("groupManager", groupId);
    }

    void showGroupMuteSetting() {
        ChatManagerHolder.gChatManager.showPage("groupMute", groupId);
    }

    void showMemberPermissionSetting() {
        ChatManagerHolder.gChatManager.showPage("groupMemberPermission", groupId);
    }

    /**
     * 单选框列出各项，选中当前值（未设过为第一项），选一项即存为该项序号
     */
    private void chooseGroupInfo(ModifyGroupInfoType type, String... items) {
        // A null value means none was ever set and selects the first item; a value that is not an
        // integer makes parseInt throw NumberFormatException.
        String value = ChatManagerHolder.gChatManager.getGroupInfo(groupId, type);
        new MaterialDialog.Builder(getActivity())
                .items(items)
                .itemsCallbackSingleChoice(value == null ? 0 : Integer.parseInt(value), (dialog, itemView, which, text) -> {
                    // which is the tapped item's index, saved as text: 1 becomes "1", which later
                    // preselects the same item.
                    ChatManagerHolder.gChatManager.modifyGroupInfo(groupId, type, String.valueOf(which));
                    return true;
                })
                .show();
    }
}
