package com.pelvonex.howzit.chat.model;

/**
 * An entry of ChatResponse's group_member list. Nothing in the app reads its fields.
 */
public class GroupMemberArrayList {

}
