/*
 * Turns an inflated root view plus a layout id into the matching ViewDataBinding object, and
 * answers two reverse lookups: tag string to layout id, and int id to name. getDataBinder maps the
 * incoming R.layout value to a local index through layoutIds, reads the root view's tag, and hands
 * both to one of two creator methods split at index 50. Those methods compare the tag with fixed
 * strings and either construct a binding class or throw. getLayoutId and convertBrIdToString read
 * two lookup tables held in nested classes, each built on first use. The local indices, the case
 * labels in three switches and the tag strings must all stay in step.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.galrino.gtvapp.R;

/**
 * Holds no instance fields; every method reads only static tables, so each instance behaves the
 * same and carries no state between calls.
 */
public class LiveDataBinderMapper extends DataBinderMapper {
  // Maps layout resource ids to this mapper's local binding indices (1..67).
  public static final SparseIntArray layoutIds = new SparseIntArray(67);
  static {
    // Indices start at 1 and run without gaps, and none is 0. SparseIntArray.get answers 0 for an
    // absent key, and getDataBinder treats 0 as a layout this mapper does not handle. Adding a
    // layout means taking the next free index here, adding a case for it in getDataBinder and in
    // the matching creator method, and adding its tag strings to InnerLayoutIdLookup.
    layoutIds.put(R.layout.activity_create_live, 1);
    layoutIds.put(R.layout.activity_invite_live, 2);
    // activity_live is index 3. In the creator it accepts only the plain layout tag, unlike
    // indices 1 and 2 just above, which also accept a layout-land tag.
    layoutIds.put(R.layout.activity_live, 3);
    layoutIds.put(R.layout.activity_live_debug, 4);
    layoutIds.put(R.layout.dialog_live_room_audience_list, 5);
    layoutIds.put(R.layout.dialog_live_room_broadcaster_edit, 6);
    layoutIds.put(R.layout.dialog_live_room_center_confirm, 7);
    layoutIds.put(R.layout.dialog_live_room_edit_kick_confirm, 8);
    layoutIds.put(R.layout.dialog_live_room_edit_mute_confirm, 9);
    layoutIds.put(R.layout.dialog_live_room_end_cancel_confirm, 10);
    layoutIds.put(R.layout.dialog_live_room_ended_confirm, 11);
    layoutIds.put(R.layout.dialog_live_room_handle_invite, 12);
    layoutIds.put(R.layout.dialog_live_room_hls_quality_select, 13);
    layoutIds.put(R.layout.dialog_live_room_invite_broadcast, 14);
    layoutIds.put(R.layout.dialog_live_room_invite_confirm, 15);
    layoutIds.put(R.layout.dialog_live_room_kicked_confirm, 16);
    layoutIds.put(R.layout.dialog_live_room_quality_select, 17);
    layoutIds.put(R.layout.dialog_live_room_resources, 18);
    layoutIds.put(R.layout.dialog_live_room_template_list, 19);
    // Layouts whose names end in _landscape each get their own index here. They are not folded
    // into the index of the same-named portrait layout.
    layoutIds.put(R.layout.dialog_live_room_template_list_landscape, 20);
    layoutIds.put(R.layout.dialog_live_room_user_detail, 21);
    layoutIds.put(R.layout.dialog_live_room_user_self_detail, 22);
    layoutIds.put(R.layout.fragment_base_refresh_list_with_empty, 23);
    layoutIds.put(R.layout.fragment_hls_live_audience, 24);
    layoutIds.put(R.layout.fragment_invite_broadcast_search, 25);
    layoutIds.put(R.layout.fragment_live_audience, 26);
    layoutIds.put(R.layout.fragment_live_owner, 27);
    layoutIds.put(R.layout.fragment_live_rtm, 28);
    layoutIds.put(R.layout.item_live_emoji, 29);
    layoutIds.put(R.layout.item_live_hls_quality, 30);
    layoutIds.put(R.layout.item_live_hls_quality_none, 31);
    layoutIds.put(R.layout.item_live_room_audience, 32);
    layoutIds.put(R.layout.item_live_room_invite_user, 33);
    layoutIds.put(R.layout.item_live_template_average, 34);
    layoutIds.put(R.layout.item_live_template_average_landscape, 35);
    layoutIds.put(R.layout.item_live_template_owner_max, 36);
    layoutIds.put(R.layout.item_live_template_owner_max_landscape, 37);
    layoutIds.put(R.layout.item_live_template_owner_max_other, 38);
    layoutIds.put(R.layout.item_live_template_owner_max_other_landscape, 39);
    layoutIds.put(R.layout.item_live_template_streaming, 40);
    layoutIds.put(R.layout.item_live_template_streaming_landscape, 41);
    layoutIds.put(R.layout.item_my_resources, 42);
    layoutIds.put(R.layout.item_network_state, 43);
    layoutIds.put(R.layout.item_new_live_emoji, 44);
    layoutIds.put(R.layout.item_rtm_emoji_message, 45);
    layoutIds.put(R.layout.item_rtm_hint_text_message, 46);
    layoutIds.put(R.layout.item_rtm_like_message, 47);
    layoutIds.put(R.layout.item_rtm_special_message, 48);
    layoutIds.put(R.layout.item_rtm_text_message, 49);
    // Index 50 is the last one that createBindingForIds1To50 handles. Entries from 51 on go to
    // createBindingForIds51To67, so moving a layout across this boundary also means moving its
    // case between the two methods.
    layoutIds.put(R.layout.item_rtm_unknown_message, 50);
    layoutIds.put(R.layout.layout_hls_live_audience_actions, 51);
    layoutIds.put(R.layout.layout_hls_live_audience_actions_landscape, 52);
    layoutIds.put(R.layout.layout_live_audience_actions, 53);
    layoutIds.put(R.layout.layout_live_audience_actions_landscape, 54);
    layoutIds.put(R.layout.layout_live_audience_video_closed, 55);
    layoutIds.put(R.layout.layout_live_broadcaster_actions, 56);
    layoutIds.put(R.layout.layout_live_broadcaster_actions_landscape, 57);
    layoutIds.put(R.layout.layout_live_room_end, 58);
    layoutIds.put(R.layout.layout_live_room_end_landscape, 59);
    layoutIds.put(R.layout.layout_live_room_invite_list, 60);
    layoutIds.put(R.layout.layout_live_room_owner_filter_group, 61);
    layoutIds.put(R.layout.layout_live_room_owner_filter_group_landscape, 62);
    layoutIds.put(R.layout.layout_live_room_recent_invite_list, 63);
    layoutIds.put(R.layout.layout_normal_empty, 64);
    layoutIds.put(R.layout.layout_normal_error, 65);
    layoutIds.put(R.layout.player_activity, 66);
    // 67 is the highest index, and the initial capacity of 67 equals the entry count. Adding
    // entries past it only makes the array grow; nothing else depends on that number.
    layoutIds.put(R.layout.text_edit_float_fragment_normal, 67);
  }
  /**
   * Names the data-binding base adapters' mapper as the only other mapper this one depends on.
   * Layouts absent from layoutIds get null from this mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is made on every call, and this class keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  /**
   * Returns null when layoutId is not a key of layoutIds. Throws RuntimeException when the root
   * view has no tag. Otherwise the creator either builds the binding or throws
   * IllegalArgumentException for a tag it does not expect. Example: R.layout.activity_live gives
   * index 3, a view tagged "layout/activity_live_0" goes through case 3 to
   * createBindingForIds1To50, and the result is ActivityLiveBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For unknown ids SparseIntArray.get returns its default of 0 instead of throwing. That is why
    // the next line tests for a positive value rather than checking whether the key is present.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to belong here. Views of layouts this mapper
      // does not handle are therefore never required to carry a tag.
      final Object tag = view.getTag();
      // With no tag, none of the creators' string comparisons could succeed. Failing here raises
      // RuntimeException with its own message, separate from the IllegalArgumentException the
      // creators raise for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch only picks which creator to call. Cases 1 to 50 all pass the same four
      // arguments to createBindingForIds1To50, and cases 51 to 67 pass them to
      // createBindingForIds51To67. The index goes through unchanged, so the creator switches on it
      // a second time.
      switch(localizedLayoutId) {
        case  1: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  2: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  3: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  4: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  5: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  6: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  7: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  8: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  9: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  10: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  11: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  12: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  13: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  14: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  15: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  16: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  17: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  18: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  19: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  20: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  21: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  22: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  23: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  24: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  25: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  26: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  27: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  28: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  29: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  30: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  31: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  32: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  33: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  34: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  35: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  36: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  37: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  38: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  39: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  40: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  41: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  42: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  43: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  44: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  45: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  46: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  47: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  48: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  49: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case  50: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        // First index sent to the second creator. This split has to agree with the case ranges
        // inside both creators; otherwise the chosen creator finds no case and returns null for a
        // layout that layoutIds does list.
        case  51: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  52: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  53: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  54: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  55: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  56: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  57: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  58: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  59: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  60: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  61: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  62: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  63: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  64: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  65: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  66: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
        case  67: {
          return createBindingForIds51To67(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the index is 0, meaning an unknown layout. Every index from 1 to 67 has a
    // returning case above, so a positive index gets here only if layoutIds holds an index that
    // has no case.
    return null;
  }
  /**
   * Array overload. It returns null for a null or empty array and for layouts missing from
   * layoutIds. For a known layout it checks that the first view has a tag and then also returns
   * null, so no binding object is created on this path for any input.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Checked before view[0] is read; an empty array would otherwise throw
    // ArrayIndexOutOfBoundsException there.
    if(view == null || view.length == 0) {
      return null;
    }
    // Same id-to-index lookup as the single-view overload, and the same 0-for-unknown rule.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined. Later elements are never read, so their tags may
      // be null without effect.
      final Object tag = view[0].getTag();
      // Same failure as the single-view path: a known layout whose first view has a null tag
      // throws RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout value. Both null and unrecognised tags give
   * 0. Both tags of a two-orientation layout give the same value: "layout/activity_create_live_0"
   * and "layout-land/activity_create_live_0" each return R.layout.activity_create_live.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early on null. The map has no null key, so a lookup would also have produced 0.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys runs InnerLayoutIdLookup's static initializer, which fills all 69
    // entries once. The JVM's class-initialization lock makes concurrent first callers wait for it
    // to finish.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for localId in InnerBrLookup, or null when the id is absent, since
   * SparseArray.get gives null for a missing key. Id 0 is entered as "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // There is no fallback string; callers get null for any id not among the six entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for indices 1 to 50. Each case compares the tag with its exact literal
   * using literal.equals(tag), which is false for a non-String tag rather than throwing. A
   * mismatch throws IllegalArgumentException naming the layout and the received tag. Because the
   * method is public, it can be called directly with any index; indices outside 1..50 reach the
   * final null return.
   */
  public final ViewDataBinding createBindingForIds1To50(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Indices must match layoutIds exactly. A layout listed under a different number here would be
    // built as another layout's binding class whenever its tag happened to match, and otherwise
    // would throw.
    switch(localizedLayoutId) {
      case  1: {
        // Cases 1 and 2 are the only ones in this method that accept two tags. The plain layout
        // tag yields the Impl class and the layout-land tag yields the LandImpl class, so the
        // binding class depends on the tag's prefix.
        if("layout/activity_create_live_0".equals(tag)) {
          return new ActivityCreateLiveBindingImpl(bindingComponent, view);
        }
        // Example: a view tagged "layout-land/activity_create_live_0" produces
        // ActivityCreateLiveBindingLandImpl. Both classes are built with the same two constructor
        // arguments.
        if("layout-land/activity_create_live_0".equals(tag)) {
          return new ActivityCreateLiveBindingLandImpl(bindingComponent, view);
        }
        // The tag is appended by string concatenation, so any Object's toString appears in the
        // message. A tag that matches neither literal never gets this far without throwing.
        throw new IllegalArgumentException("The tag for activity_create_live is invalid. Received: " + tag);
      }
      case  2: {
        if("layout/activity_invite_live_0".equals(tag)) {
          return new ActivityInviteLiveBindingImpl(bindingComponent, view);
        }
        if("layout-land/activity_invite_live_0".equals(tag)) {
          return new ActivityInviteLiveBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_live is invalid. Received: " + tag);
      }
      // From index 3 onward only one tag is accepted, so "layout-land/activity_live_0" throws here
      // even though it names the same layout.
      case  3: {
        if("layout/activity_live_0".equals(tag)) {
          return new ActivityLiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
      }
      case  4: {
        if("layout/activity_live_debug_0".equals(tag)) {
          return new ActivityLiveDebugBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_debug is invalid. Received: " + tag);
      }
      case  5: {
        if("layout/dialog_live_room_audience_list_0".equals(tag)) {
          return new DialogLiveRoomAudienceListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_audience_list is invalid. Received: " + tag);
      }
      case  6: {
        if("layout/dialog_live_room_broadcaster_edit_0".equals(tag)) {
          return new DialogLiveRoomBroadcasterEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_broadcaster_edit is invalid. Received: " + tag);
      }
      case  7: {
        if("layout/dialog_live_room_center_confirm_0".equals(tag)) {
          return new DialogLiveRoomCenterConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_center_confirm is invalid. Received: " + tag);
      }
      case  8: {
        if("layout/dialog_live_room_edit_kick_confirm_0".equals(tag)) {
          return new DialogLiveRoomEditKickConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_edit_kick_confirm is invalid. Received: " + tag);
      }
      case  9: {
        if("layout/dialog_live_room_edit_mute_confirm_0".equals(tag)) {
          return new DialogLiveRoomEditMuteConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_edit_mute_confirm is invalid. Received: " + tag);
      }
      case  10: {
        if("layout/dialog_live_room_end_cancel_confirm_0".equals(tag)) {
          return new DialogLiveRoomEndCancelConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_end_cancel_confirm is invalid. Received: " + tag);
      }
      case  11: {
        if("layout/dialog_live_room_ended_confirm_0".equals(tag)) {
          return new DialogLiveRoomEndedConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_ended_confirm is invalid. Received: " + tag);
      }
      case  12: {
        if("layout/dialog_live_room_handle_invite_0".equals(tag)) {
          return new DialogLiveRoomHandleInviteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_handle_invite is invalid. Received: " + tag);
      }
      case  13: {
        if("layout/dialog_live_room_hls_quality_select_0".equals(tag)) {
          return new DialogLiveRoomHlsQualitySelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_hls_quality_select is invalid. Received: " + tag);
      }
      case  14: {
        if("layout/dialog_live_room_invite_broadcast_0".equals(tag)) {
          return new DialogLiveRoomInviteBroadcastBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_invite_broadcast is invalid. Received: " + tag);
      }
      case  15: {
        if("layout/dialog_live_room_invite_confirm_0".equals(tag)) {
          return new DialogLiveRoomInviteConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_invite_confirm is invalid. Received: " + tag);
      }
      case  16: {
        if("layout/dialog_live_room_kicked_confirm_0".equals(tag)) {
          return new DialogLiveRoomKickedConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_kicked_confirm is invalid. Received: " + tag);
      }
      case  17: {
        if("layout/dialog_live_room_quality_select_0".equals(tag)) {
          return new DialogLiveRoomQualitySelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_quality_select is invalid. Received: " + tag);
      }
      case  18: {
        if("layout/dialog_live_room_resources_0".equals(tag)) {
          return new DialogLiveRoomResourcesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_resources is invalid. Received: " + tag);
      }
      case  19: {
        if("layout/dialog_live_room_template_list_0".equals(tag)) {
          return new DialogLiveRoomTemplateListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_template_list is invalid. Received: " + tag);
      }
      // dialog_live_room_template_list_landscape has its own index and tag and is not a
      // layout-land variant of index 19. Each of the two gets a separate binding class, and
      // neither falls back to the other.
      case  20: {
        if("layout/dialog_live_room_template_list_landscape_0".equals(tag)) {
          return new DialogLiveRoomTemplateListLandscapeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_template_list_landscape is invalid. Received: " + tag);
      }
      case  21: {
        if("layout/dialog_live_room_user_detail_0".equals(tag)) {
          return new DialogLiveRoomUserDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_user_detail is invalid. Received: " + tag);
      }
      case  22: {
        if("layout/dialog_live_room_user_self_detail_0".equals(tag)) {
          return new DialogLiveRoomUserSelfDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_room_user_self_detail is invalid. Received: " + tag);
      }
      case  23: {
        if("layout/fragment_base_refresh_list_with_empty_0".equals(tag)) {
          return new FragmentBaseRefreshListWithEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_refresh_list_with_empty is invalid. Received: " + tag);
      }
      case  24: {
        if("layout/fragment_hls_live_audience_0".equals(tag)) {
          return new FragmentHlsLiveAudienceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hls_live_audience is invalid. Received: " + tag);
      }
      case  25: {
        if("layout/fragment_invite_broadcast_search_0".equals(tag)) {
          return new FragmentInviteBroadcastSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_broadcast_search is invalid. Received: " + tag);
      }
      case  26: {
        if("layout/fragment_live_audience_0".equals(tag)) {
          return new FragmentLiveAudienceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_audience is invalid. Received: " + tag);
      }
      case  27: {
        if("layout/fragment_live_owner_0".equals(tag)) {
          return new FragmentLiveOwnerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_owner is invalid. Received: " + tag);
      }
      case  28: {
        if("layout/fragment_live_rtm_0".equals(tag)) {
          return new FragmentLiveRtmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_rtm is invalid. Received: " + tag);
      }
      case  29: {
        if("layout/item_live_emoji_0".equals(tag)) {
          return new ItemLiveEmojiBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_emoji is invalid. Received: " + tag);
      }
      case  30: {
        if("layout/item_live_hls_quality_0".equals(tag)) {
          return new ItemLiveHlsQualityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_hls_quality is invalid. Received: " + tag);
      }
      case  31: {
        if("layout/item_live_hls_quality_none_0".equals(tag)) {
          return new ItemLiveHlsQualityNoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_hls_quality_none is invalid. Received: " + tag);
      }
      case  32: {
        if("layout/item_live_room_audience_0".equals(tag)) {
          return new ItemLiveRoomAudienceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_audience is invalid. Received: " + tag);
      }
      case  33: {
        if("layout/item_live_room_invite_user_0".equals(tag)) {
          // The binding class created for item_live_room_invite_user is
          // ItemLiveRoomInviteUserBindingImpl. Check that name before renaming either the layout or
          // the class.
          return new ItemLiveRoomInviteUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_invite_user is invalid. Received: " + tag);
      }
      case  34: {
        if("layout/item_live_template_average_0".equals(tag)) {
          return new ItemLiveTemplateAverageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_template_average is invalid. Received: " + tag);
      }
      case  35: {
        if("layout/item_live_template_average_landscape_0".equals(tag)) {
          return new ItemLiveTemplateAverageLandscapeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_template_average_landscape is invalid. Received: " + tag);
      }
      case  36: {
        if("layout/item_live_template_owner_max_0".equals(tag)) {
          return new ItemLiveTemplateOwnerMaxBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_template_owner_max is invalid. Received: " + tag);
      }
      case  37: {
        if("layout/item_live_template_owner_max_landscape_0".equals(tag)) {
          return new ItemLiveTemplateOwnerMaxLandscapeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_template_owner_max_landscape is invalid. Received: " + tag);
      }
      case  38: {
        if("layout/item_live_template_owner_max_other_0".equals(tag)) {
          return new ItemLiveTemplateOwnerMaxOtherBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_template_owner_max_other is invalid. Received: " + tag);
      }
      case  39: {
        if("layout/item_live_template_owner_max_other_landscape_0".equals(tag)) {
          return new ItemLiveTemplateOwnerMaxOtherLandscapeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_template_owner_max_other_landscape is invalid. Received: " + tag);
      }
      case  40: {
        if("layout/item_live_template_streaming_0".equals(tag)) {
          return new ItemLiveTemplateStreamingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_template_streaming is invalid. Received: " + tag);
      }
      case  41: {
        if("layout/item_live_template_streaming_landscape_0".equals(tag)) {
          return new ItemLiveTemplateStreamingLandscapeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_template_streaming_landscape is invalid. Received: " + tag);
      }
      case  42: {
        if("layout/item_my_resources_0".equals(tag)) {
          return new ItemMyResourcesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_resources is invalid. Received: " + tag);
      }
      case  43: {
        if("layout/item_network_state_0".equals(tag)) {
          return new ItemNetworkStateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_network_state is invalid. Received: " + tag);
      }
      case  44: {
        if("layout/item_new_live_emoji_0".equals(tag)) {
          return new ItemNewLiveEmojiBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_new_live_emoji is invalid. Received: " + tag);
      }
      case  45: {
        if("layout/item_rtm_emoji_message_0".equals(tag)) {
          return new ItemRtmEmojiMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rtm_emoji_message is invalid. Received: " + tag);
      }
      case  46: {
        if("layout/item_rtm_hint_text_message_0".equals(tag)) {
          // The binding class created for item_rtm_hint_text_message is ItemRtmHintTextMessageBindingImpl.
          return new ItemRtmHintTextMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rtm_hint_text_message is invalid. Received: " + tag);
      }
      case  47: {
        if("layout/item_rtm_like_message_0".equals(tag)) {
          return new ItemRtmLikeMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rtm_like_message is invalid. Received: " + tag);
      }
      case  48: {
        if("layout/item_rtm_special_message_0".equals(tag)) {
          return new ItemRtmSpecialMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rtm_special_message is invalid. Received: " + tag);
      }
      case  49: {
        if("layout/item_rtm_text_message_0".equals(tag)) {
          return new ItemRtmTextMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rtm_text_message is invalid. Received: " + tag);
      }
      // Last case in this method. Index 51 and above produce no match here and fall through to
      // null.
      case  50: {
        if("layout/item_rtm_unknown_message_0".equals(tag)) {
          return new ItemRtmUnknownMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rtm_unknown_message is invalid. Received: " + tag);
      }
    }
    // Reached for any index outside 1..50, including 0. getDataBinder never sends such an index
    // here, so only a direct caller can see this null.
    return null;
  }

  /**
   * Same tag-matching scheme as createBindingForIds1To50, for indices 51 to 67. Every case here
   * accepts a single tag beginning with "layout/", so no layout-land tag is recognised in this
   * range.
   */
  public final ViewDataBinding createBindingForIds51To67(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The case labels must stay within 51..67 to match the routing in getDataBinder. A label
    // outside that range can never be reached through it.
    switch(localizedLayoutId) {
      case  51: {
        if("layout/layout_hls_live_audience_actions_0".equals(tag)) {
          return new LayoutHlsLiveAudienceActionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_hls_live_audience_actions is invalid. Received: " + tag);
      }
      // Landscape-named layouts such as this one are matched by their own "layout/" tag. The word
      // landscape is part of the layout name, not a resource directory prefix.
      case  52: {
        if("layout/layout_hls_live_audience_actions_landscape_0".equals(tag)) {
          return new LayoutHlsLiveAudienceActionsLandscapeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_hls_live_audience_actions_landscape is invalid. Received: " + tag);
      }
      case  53: {
        if("layout/layout_live_audience_actions_0".equals(tag)) {
          return new LayoutLiveAudienceActionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_audience_actions is invalid. Received: " + tag);
      }
      case  54: {
        if("layout/layout_live_audience_actions_landscape_0".equals(tag)) {
          return new LayoutLiveAudienceActionsLandscapeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_audience_actions_landscape is invalid. Received: " + tag);
      }
      case  55: {
        if("layout/layout_live_audience_video_closed_0".equals(tag)) {
          return new LayoutLiveAudienceVideoClosedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_audience_video_closed is invalid. Received: " + tag);
      }
      case  56: {
        if("layout/layout_live_broadcaster_actions_0".equals(tag)) {
          return new LayoutLiveBroadcasterActionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_broadcaster_actions is invalid. Received: " + tag);
      }
      case  57: {
        if("layout/layout_live_broadcaster_actions_landscape_0".equals(tag)) {
          return new LayoutLiveBroadcasterActionsLandscapeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_broadcaster_actions_landscape is invalid. Received: " + tag);
      }
      case  58: {
        if("layout/layout_live_room_end_0".equals(tag)) {
          return new LayoutLiveRoomEndBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_room_end is invalid. Received: " + tag);
      }
      case  59: {
        if("layout/layout_live_room_end_landscape_0".equals(tag)) {
          return new LayoutLiveRoomEndLandscapeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_room_end_landscape is invalid. Received: " + tag);
      }
      case  60: {
        if("layout/layout_live_room_invite_list_0".equals(tag)) {
          return new LayoutLiveRoomInviteListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_room_invite_list is invalid. Received: " + tag);
      }
      case  61: {
        if("layout/layout_live_room_owner_filter_group_0".equals(tag)) {
          return new LayoutLiveRoomOwnerFilterGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_room_owner_filter_group is invalid. Received: " + tag);
      }
      case  62: {
        if("layout/layout_live_room_owner_filter_group_landscape_0".equals(tag)) {
          return new LayoutLiveRoomOwnerFilterGroupLandscapeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_room_owner_filter_group_landscape is invalid. Received: " + tag);
      }
      case  63: {
        if("layout/layout_live_room_recent_invite_list_0".equals(tag)) {
          return new LayoutLiveRoomRecentInviteListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_room_recent_invite_list is invalid. Received: " + tag);
      }
      case  64: {
        if("layout/layout_normal_empty_0".equals(tag)) {
          return new LayoutNormalEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_normal_empty is invalid. Received: " + tag);
      }
      case  65: {
        if("layout/layout_normal_error_0".equals(tag)) {
          return new LayoutNormalErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_normal_error is invalid. Received: " + tag);
      }
      case  66: {
        if("layout/player_activity_0".equals(tag)) {
          return new PlayerActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for player_activity is invalid. Received: " + tag);
      }
      case  67: {
        if("layout/text_edit_float_fragment_normal_0".equals(tag)) {
          return new TextEditFloatFragmentNormalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for text_edit_float_fragment_normal is invalid. Received: " + tag);
      }
    }
    // Any index outside 51..67 lands here. Passing an index from the first range returns null
    // rather than throwing, unlike a wrong tag.
    return null;
  }

  /**
   * Holder class. Its static block runs on first access to sKeys, so the table is built only when
   * convertBrIdToString is first called, and only once.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 matches the six entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // SparseArray.put replaces the value for an equal key. The six ids must all be distinct for
      // all six names to remain; a duplicate would keep only the later name.
      sKeys.put(0, "_all");
      // Keys other than 0 come from BR fields and values are fixed strings, so renaming a field
      // without updating its string makes convertBrIdToString return the old name.
      sKeys.put(BR.count, "count");
      sKeys.put(BR.loading, "loading");
      sKeys.put(BR.user, "user");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.vm, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId, built lazily on first access like
   * InnerBrLookup. Its keys are the same literals the creator methods compare against, so a tag
   * added there belongs here too.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 69 entries: one per layout in layoutIds, plus a second, layout-land key for each of
     * activity_create_live and activity_invite_live.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Each key is the full tag string, including its directory prefix and the trailing suffix,
      // and must match character for character for getLayoutId to find it.
      sKeys.put("layout/activity_create_live_0", R.layout.activity_create_live);
      // Second key with the same value, which makes the map many-to-one. Passing the result back
      // through layoutIds gives index 1 for either tag.
      sKeys.put("layout-land/activity_create_live_0", R.layout.activity_create_live);
      sKeys.put("layout/activity_invite_live_0", R.layout.activity_invite_live);
      sKeys.put("layout-land/activity_invite_live_0", R.layout.activity_invite_live);
      sKeys.put("layout/activity_live_0", R.layout.activity_live);
      sKeys.put("layout/activity_live_debug_0", R.layout.activity_live_debug);
      sKeys.put("layout/dialog_live_room_audience_list_0", R.layout.dialog_live_room_audience_list);
      sKeys.put("layout/dialog_live_room_broadcaster_edit_0", R.layout.dialog_live_room_broadcaster_edit);
      sKeys.put("layout/dialog_live_room_center_confirm_0", R.layout.dialog_live_room_center_confirm);
      sKeys.put("layout/dialog_live_room_edit_kick_confirm_0", R.layout.dialog_live_room_edit_kick_confirm);
      sKeys.put("layout/dialog_live_room_edit_mute_confirm_0", R.layout.dialog_live_room_edit_mute_confirm);
      sKeys.put("layout/dialog_live_room_end_cancel_confirm_0", R.layout.dialog_live_room_end_cancel_confirm);
      sKeys.put("layout/dialog_live_room_ended_confirm_0", R.layout.dialog_live_room_ended_confirm);
      sKeys.put("layout/dialog_live_room_handle_invite_0", R.layout.dialog_live_room_handle_invite);
      sKeys.put("layout/dialog_live_room_hls_quality_select_0", R.layout.dialog_live_room_hls_quality_select);
      sKeys.put("layout/dialog_live_room_invite_broadcast_0", R.layout.dialog_live_room_invite_broadcast);
      sKeys.put("layout/dialog_live_room_invite_confirm_0", R.layout.dialog_live_room_invite_confirm);
      sKeys.put("layout/dialog_live_room_kicked_confirm_0", R.layout.dialog_live_room_kicked_confirm);
      sKeys.put("layout/dialog_live_room_quality_select_0", R.layout.dialog_live_room_quality_select);
      sKeys.put("layout/dialog_live_room_resources_0", R.layout.dialog_live_room_resources);
      sKeys.put("layout/dialog_live_room_template_list_0", R.layout.dialog_live_room_template_list);
      sKeys.put("layout/dialog_live_room_template_list_landscape_0", R.layout.dialog_live_room_template_list_landscape);
      sKeys.put("layout/dialog_live_room_user_detail_0", R.layout.dialog_live_room_user_detail);
      sKeys.put("layout/dialog_live_room_user_self_detail_0", R.layout.dialog_live_room_user_self_detail);
      sKeys.put("layout/fragment_base_refresh_list_with_empty_0", R.layout.fragment_base_refresh_list_with_empty);
      sKeys.put("layout/fragment_hls_live_audience_0", R.layout.fragment_hls_live_audience);
      sKeys.put("layout/fragment_invite_broadcast_search_0", R.layout.fragment_invite_broadcast_search);
      sKeys.put("layout/fragment_live_audience_0", R.layout.fragment_live_audience);
      sKeys.put("layout/fragment_live_owner_0", R.layout.fragment_live_owner);
      sKeys.put("layout/fragment_live_rtm_0", R.layout.fragment_live_rtm);
      sKeys.put("layout/item_live_emoji_0", R.layout.item_live_emoji);
      sKeys.put("layout/item_live_hls_quality_0", R.layout.item_live_hls_quality);
      sKeys.put("layout/item_live_hls_quality_none_0", R.layout.item_live_hls_quality_none);
      sKeys.put("layout/item_live_room_audience_0", R.layout.item_live_room_audience);
      sKeys.put("layout/item_live_room_invite_user_0", R.layout.item_live_room_invite_user);
      sKeys.put("layout/item_live_template_average_0", R.layout.item_live_template_average);
      sKeys.put("layout/item_live_template_average_landscape_0", R.layout.item_live_template_average_landscape);
      sKeys.put("layout/item_live_template_owner_max_0", R.layout.item_live_template_owner_max);
      sKeys.put("layout/item_live_template_owner_max_landscape_0", R.layout.item_live_template_owner_max_landscape);
      sKeys.put("layout/item_live_template_owner_max_other_0", R.layout.item_live_template_owner_max_other);
      sKeys.put("layout/item_live_template_owner_max_other_landscape_0", R.layout.item_live_template_owner_max_other_landscape);
      sKeys.put("layout/item_live_template_streaming_0", R.layout.item_live_template_streaming);
      sKeys.put("layout/item_live_template_streaming_landscape_0", R.layout.item_live_template_streaming_landscape);
      sKeys.put("layout/item_my_resources_0", R.layout.item_my_resources);
      sKeys.put("layout/item_network_state_0", R.layout.item_network_state);
      sKeys.put("layout/item_new_live_emoji_0", R.layout.item_new_live_emoji);
      sKeys.put("layout/item_rtm_emoji_message_0", R.layout.item_rtm_emoji_message);
      sKeys.put("layout/item_rtm_hint_text_message_0", R.layout.item_rtm_hint_text_message);
      sKeys.put("layout/item_rtm_like_message_0", R.layout.item_rtm_like_message);
      sKeys.put("layout/item_rtm_special_message_0", R.layout.item_rtm_special_message);
      sKeys.put("layout/item_rtm_text_message_0", R.layout.item_rtm_text_message);
      sKeys.put("layout/item_rtm_unknown_message_0", R.layout.item_rtm_unknown_message);
      sKeys.put("layout/layout_hls_live_audience_actions_0", R.layout.layout_hls_live_audience_actions);
      sKeys.put("layout/layout_hls_live_audience_actions_landscape_0", R.layout.layout_hls_live_audience_actions_landscape);
      sKeys.put("layout/layout_live_audience_actions_0", R.layout.layout_live_audience_actions);
      sKeys.put("layout/layout_live_audience_actions_landscape_0", R.layout.layout_live_audience_actions_landscape);
      sKeys.put("layout/layout_live_audience_video_closed_0", R.layout.layout_live_audience_video_closed);
      sKeys.put("layout/layout_live_broadcaster_actions_0", R.layout.layout_live_broadcaster_actions);
      sKeys.put("layout/layout_live_broadcaster_actions_landscape_0", R.layout.layout_live_broadcaster_actions_landscape);
      sKeys.put("layout/layout_live_room_end_0", R.layout.layout_live_room_end);
      sKeys.put("layout/layout_live_room_end_landscape_0", R.layout.layout_live_room_end_landscape);
      sKeys.put("layout/layout_live_room_invite_list_0", R.layout.layout_live_room_invite_list);
      sKeys.put("layout/layout_live_room_owner_filter_group_0", R.layout.layout_live_room_owner_filter_group);
      sKeys.put("layout/layout_live_room_owner_filter_group_landscape_0", R.layout.layout_live_room_owner_filter_group_landscape);
      sKeys.put("layout/layout_live_room_recent_invite_list_0", R.layout.layout_live_room_recent_invite_list);
      sKeys.put("layout/layout_normal_empty_0", R.layout.layout_normal_empty);
      sKeys.put("layout/layout_normal_error_0", R.layout.layout_normal_error);
      sKeys.put("layout/player_activity_0", R.layout.player_activity);
      // Last entry. It corresponds to index 67 in layoutIds and to the final case of
      // createBindingForIds51To67.
      sKeys.put("layout/text_edit_float_fragment_normal_0", R.layout.text_edit_float_fragment_normal);
    }
  }
}
