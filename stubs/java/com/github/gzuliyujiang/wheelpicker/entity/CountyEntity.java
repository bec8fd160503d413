// Stand-in for AndroidPicker's CountyEntity (com.github.gzuliyujiang.wheelpicker).
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}
