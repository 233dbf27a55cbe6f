// 点乐 SDK 遗留的 DismissClickListener 所需的类型（stand-in）
package com.selmenix;

class DialogOwner {
}
