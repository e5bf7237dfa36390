// Stand-in for the WildFire IM client SDK (not served by any registry here): the group settings the app changes
// through ChatManager.modifyGroupInfo.
package cn.wildfirechat.model;

public enum ModifyGroupInfoType {
    Modify_Group_JoinType,
    Modify_Group_Searchable
}
