// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate), which is served only by JitPack: the look of the prompt (the app's prompter draws its own).
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
