package net.minecraft;

/**
 * Stand-in for Minecraft's text renderer (class_327), which no registry here serves: a type only;
 * the stand-in draw context draws the text itself.
 */
public class class_327 {
}
