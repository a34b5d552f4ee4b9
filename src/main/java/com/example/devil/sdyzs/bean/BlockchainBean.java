package com.example.devil.sdyzs.bean;

/**
 * Data of the getBlockChain reply. BlockChainData stays null until set; the field and its type
 * share the name.
 */
public class BlockchainBean {

    private BlockChainData BlockChainData;

    public BlockChainData getBlockChainData() {
        return BlockChainData;
    }
}
