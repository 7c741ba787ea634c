package com.fenlenor.shop.Mine.Bean;

/** The answer to a profile change (avatar, IM avatar, message settings); the screens read no field of it. */
public class SaveHeaderBean {
}
