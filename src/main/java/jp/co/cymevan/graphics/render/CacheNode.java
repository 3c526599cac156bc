package jp.co.cymevan.graphics.render;

/**
 * A node of SpriteRenderer's text cache list; slot is the glyph slot it stands for.
 */
class CacheNode {
    CacheNode prev;
    CacheNode next;
    int slot;
}
