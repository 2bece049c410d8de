/*
 * Tracks a left and right position chosen from defaults and optional overrides, where
 * Integer.MIN_VALUE marks an unset value; getStart and getEnd swap sides when isRtl is set.
 */
package unnamed;

/**
 * 保存左右两端的默认位置与覆盖位置，并根据方向切换
 */
public class RangeState {

  public int left;
  public int right;
  public int overrideLeft;
  public int overrideRight;
  public int defaultLeft;
  public int defaultRight;
  public boolean isRtl;
  public boolean hasOverride;

  public RangeState() {
    this.left = 0;
    this.right = 0;
    // MIN_VALUE means no override for that side.
    this.overrideLeft = Integer.MIN_VALUE;
    this.overrideRight = Integer.MIN_VALUE;
    this.defaultLeft = 0;
    this.defaultRight = 0;
    this.isRtl = false;
    this.hasOverride = false;
  }

  /** 获取开始位置 */
  public int getStart() {
    return isRtl ? right : left;
  }

  /** 获取left属性 */
  public int getLeft() {
    return left;
  }

  /** 获取right属性 */
  public int getRight() {
    return right;
  }

  /** 获取结束位置 */
  public int getEnd() {
    return isRtl ? left : right;
  }

  /** 设置默认位置 */
  public void setDefaults(int left, int right) {
    // New defaults drop the override flag, but stored override values remain.
    hasOverride = false;
    if (left != Integer.MIN_VALUE) {
      this.defaultLeft = left;
      this.left = left;
    }
    if (right != Integer.MIN_VALUE) {
      this.defaultRight = right;
      this.right = right;
    }
  }

  /** 设置是否逆方向 */
  public void setRtl(boolean isRtl) {
    if (isRtl == this.isRtl) {
      return;
    }
    this.isRtl = isRtl;
    if (hasOverride) {
      if (isRtl) {
        // In right-to-left mode the override sides swap, and unset ones fall back to defaults.
        // With defaults 10 and 20 and only override left 5, switching to RTL gives left 10 and
        // right 5, so getStart returns 5.
        left = overrideRight != Integer.MIN_VALUE ? overrideRight : defaultLeft;
        right = overrideLeft != Integer.MIN_VALUE ? overrideLeft : defaultRight;
      } else {
        left = overrideLeft != Integer.MIN_VALUE ? overrideLeft : defaultLeft;
        right = overrideRight != Integer.MIN_VALUE ? overrideRight : defaultRight;
      }
      return;
    }

    left = defaultLeft;
    right = defaultRight;
  }

  /** 设置覆盖位置 */
  public void setOverride(int left, int right) {
    overrideLeft = left;
    overrideRight = right;
    hasOverride = true;

    // Unlike setRtl, an unset override side keeps the current value rather than the default.
    if (isRtl) {
      if (right != Integer.MIN_VALUE) {
        this.left = right;
      }
      if (left != Integer.MIN_VALUE) {
        this.right = left;
      }
    } else {
      if (left != Integer.MIN_VALUE) {
        this.left = left;
      }
      if (right != Integer.MIN_VALUE) {
        this.right = right;
      }
    }
  }
}
