/*
 * Holds an inquiry configuration response, read through getters: result carries a list of
 * notional-principal options, a single increment entry and a list of exercise periods. Only
 * XingquanZhouqiEntity has a constructor that assigns fields; every other field in these classes
 * is read but never assigned here.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：询价配置（名义本金、递增值、行权周期）
 */
public class InquiryInfo extends BaseInfo {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        private List<MingyiBenjinEntity> mingyi_benjin;
        /**
         * A single entry, not a list like the two fields beside it.
         */
        private MingyiBenjinIncrementEntity mingyi_benjin_increment;
        private List<XingquanZhouqiEntity> xingquan_zhouqi;

        public List<MingyiBenjinEntity> getMingyi_benjin() {
            return mingyi_benjin;
        }

        public MingyiBenjinIncrementEntity getMingyi_benjin_increment() {
            return mingyi_benjin_increment;
        }

        public List<XingquanZhouqiEntity> getXingquan_zhouqi() {
            return xingquan_zhouqi;
        }

        /**
         * value 元，name 显示文字
         */
        public static class MingyiBenjinEntity {

            private String name;
            /**
             * Whole yuan as an int, so there are no fractional amounts and nothing above
             * 2147483647 can be held.
             */
            private int value;

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }
        }

        /**
         * value 元，文本，调用方判断全为数字后再解析
         */
        public static class MingyiBenjinIncrementEntity {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * 行权周期：value + unit，例如 1 个月
         */
        public static class XingquanZhouqiEntity {

            private String name;
            private int value;
            private String unit;

            /**
             * Sets unit and value only, so name stays null for periods built this way; an entry
             * built with value 1 returns null from getName().
             */
            public XingquanZhouqiEntity(String unit, int value) {
                this.unit = unit;
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
