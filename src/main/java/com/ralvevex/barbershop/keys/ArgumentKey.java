/*
 * Enumerates plain key constants with no fields or methods; each constant's name, available
 * through name(), is the only data it carries.
 */
package com.ralvevex.barbershop.keys;

public enum ArgumentKey {
  FEED_KEY,
  COMMENT_KEY,

  PRODUCT_KEY,
  COMPONENT_KEY,
  POSITION_KEY,

  MESSAGE_KEY,
  CONVERSATION_ID_KEY,
  COORDINATES_KEY,
  SEEN_KEY,
  IS_TYPING_KEY,
  FEEDBACK_KEY,
  BITMAP_KEY,

  SHARE_IS_CHECKED_KEY,
  SHARE_SECTION_ID,

  PURCHASE_ID_KEY,
  APPOINTMENT_KEY,
  APPOINTMENT_POSITION_KEY,
  USER_PROFILE_KEY,
  WISH_KEY
}
